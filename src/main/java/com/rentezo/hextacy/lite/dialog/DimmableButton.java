/*
 * Sprite sized from its texture whose two a(alpha, time) overloads halve the requested alpha while
 * dimmed. A fade to 1.0 therefore ends at 0.5, and a fade to 0 still reaches 0.
 */
package com.rentezo.hextacy.lite.dialog;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bj;

public final class DimmableButton extends bj {
	private boolean dimmed = false;
	
	public DimmableButton(final at texture) {
		super(0, 0, texture.g(), texture.h());
		this.a(texture);
		this.dimmed = false;
	}
	
	public DimmableButton(final at texture, final boolean dimmed) {
		super(0, 0, texture.g(), texture.h());
		this.a(texture);
		// Stored as the negation of the argument: false dims the button and applies d(0.5f) at
		// once, while true leaves it undimmed.
		this.dimmed = !dimmed;
		if (this.dimmed)
			this.d(0.5f);
	}

	@Override
	public final void a(final float alpha, final int time) {
		if (this.dimmed)
			super.a(0.5f * alpha, time);
		else
			super.a(alpha, time);
	}
	
	@Override
	public final void a(final float alpha, final int time, final int delay) {
		if (this.dimmed)
			super.a(0.5f * alpha, time, delay);
		else
			super.a(alpha, time, delay);
	}
}
