/*
 * Shows an integer as a fixed row of bj slots, one per digit place. setValue gives each slot the
 * Textures.digitSprites entry indexed by its digit, scaled by scale, then calls updatePosition to
 * lay the slots out by alignment mode and spacing. shrink and setSpacing only take effect at the
 * next setValue.
 */
package com.rentezo.hextacy.lite.board;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bj;

import java.util.ArrayList;

public final class ScoreDisplay {

	private float scale = 1f;
	private float posX, posY;
	private int mode;
	private float spacing;
	private ArrayList digits;
	private boolean visible;
	private int digitCount;

	public ScoreDisplay(float posX, float posY, int alignment, int digits) {
		spacing = 0f;
		this.posX = posX;
		this.posY = posY;
		this.mode = alignment;
		this.digits = new ArrayList();
		digitCount = digits;
		visible = false;
		for(int i = 0; i < digitCount; i++) {
			bj sprite = new bj(0, 0, 0, 0);
			this.digits.add(sprite);
		}
		// Gives the empty placeholders textures and positions at once.
		setValue(0);
	}

	// mode 0: left aligned, 1: centered, 2: right aligned, 3: centered on both axes
	private void updatePosition() {
		float x = posX;
		float y = posY;
		int i = 0;
		if(mode == 3) {
			// Mode 3 also moves up by half of the last digit's height, which is always shown and
			// already scaled.
			y -= ((bj)digits.get(digitCount - 1)).w() * 0.5f;
		}
		switch(mode) {
			case 0:
				for(i = 0; i < digitCount; i++) {
					bj sprite = (bj)digits.get(i);
					if(sprite.n()) {
						sprite.c(x, y);
						x += sprite.v() + spacing;
					}
				}
				break;
			case 1:
				// Centering takes two passes: the first places slots as in mode 0 and sums v()
				// plus spacing, the second moves each K back by half the total. With three slots
				// of v() 10 and spacing 2, the sum 36 less the trailing 2 is 34, so each K drops
				// by 17.
				float posTot = 0f;
				for(i = 0; i < digitCount; i++) {
					bj sprite = (bj)digits.get(i);
					if(sprite.n()) {
						sprite.c(posX + posTot, y);
						posTot += sprite.v() + spacing;
					}
				}
				posTot -= spacing;
				for(i = 0; i < digitCount; i++) {
					bj sprite = (bj)digits.get(i);
					if(sprite.n()) sprite.K -= posTot * 0.5;
				}
				break;
			case 2:
				// Walks from the last slot back, subtracting v() before placing, so three slots
				// with v() 10 and spacing 2 get posX-10, posX-22 and posX-34.
				for(i = digitCount - 1; i >= 0; i--) {
					if(((bj) digits.get(i)).n()) {
						x -= ((bj)digits.get(i)).v();
						((bj)digits.get(i)).c(x, y);
						x -= spacing;
					}
				}
				break;
			case 3:
				float posTot2 = 0f;
				for(i = 0; i < digitCount; i++) {
					bj sprite = (bj)digits.get(i);
					if(sprite.n()) {
						sprite.c(posX + posTot2, y);
						posTot2 += sprite.v() + spacing;
					}
				}
				posTot2 -= spacing;
				for(i = 0; i < digitCount; i++) {
					bj sprite = (bj)digits.get(i);
					if(sprite.n()) sprite.K -= posTot2 * 0.5;
				}
				break;
		}
	}
	
	public final void shrink() {
		scale = 0.6f;
	}
	
	public final void setSpacing(float space) {
		spacing = space;
	}
	
	/**
	 * Each character of the decimal string is parsed as a digit, so the value is expected to be
	 * non-negative.
	 */
	public final void setValue(int value) {
		String v = Integer.toString(value);
		int length = v.length();
		if(length > digitCount) {
			// too many digits: show all nines
			at sprite = (at) Textures.digitSprites.get(9);
			float digitWidth = sprite.g();
			float digitHeight = sprite.h();
			for(int i = 0; i < digitCount; i++) {
				((bj)digits.get(i)).m();
				((bj)digits.get(i)).a(sprite);
				((bj)digits.get(i)).b(digitWidth * scale, digitHeight * scale);
			}
			updatePosition();
			return;
		}
		// Leading places without a digit: with four slots and value 57, offset is 2, slots 0 and 1
		// are padding and slots 2 and 3 show 5 and 7.
		int offset = digitCount - length;
		at smallSprite = (at) Textures.digitSprites.get(0);
		float smallDigitWidth = smallSprite.g();
		float smallDigitHeight = smallSprite.h();
		for(int i = 0; i < offset; i++) {
			if(visible) {
				((bj)digits.get(i)).m();
				((bj)digits.get(i)).a(smallSprite);
				((bj)digits.get(i)).b(smallDigitWidth * scale, smallDigitHeight * scale);
				((bj)digits.get(i)).d(0.5f);
			}
			else ((bj)digits.get(i)).l();
		}
		for(int i = offset; i < digitCount; i++) {
			((bj)digits.get(i)).m();
			if(visible) ((bj)digits.get(i)).d(1f);
			Integer digit = new Integer(v.substring((i - offset), (i - offset) + 1));
			bj sprite = (bj) digits.get(i);
			at digitTexture = (at) Textures.digitSprites.get(digit);
			float digitWidth = digitTexture.g();
			float digitHeight = digitTexture.h();
			sprite.a(digitTexture);
			sprite.b(digitWidth * scale, digitHeight * scale);
		}
		updatePosition();
	}
	/**
	 * Returns the internal list itself, so changes to it act on the displayed slots.
	 */
	public final ArrayList getDigits() {
		return digits;
	}
}
