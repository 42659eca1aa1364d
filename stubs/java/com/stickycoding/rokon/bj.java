/*
 * Stand-in for the Rokon engine's sprite (not the real engine), with only the members the game
 * calls: a rectangle with a texture; nothing is drawn.
 */
package com.stickycoding.rokon;

public class bj extends ad {
	private at texture;

	public bj(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void a(at texture) {
		this.texture = texture;
	}
}
