/*
 * Builds a bj sized from the texture's g() and h(), then sets K to x minus half of n.
 */
package com.rentezo.hextacy.lite.board;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bj;

public final class DigitSprite extends bj {

	public DigitSprite(float x, float y, at texture) {
		super(x, y, texture.g(), texture.h());
		a(texture);
		K = x - n * 0.5f;
	}
}
