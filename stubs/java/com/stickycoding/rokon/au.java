/*
 * Stand-in for the Rokon engine's base type of scene objects (not the real engine); nothing is
 * drawn.
 */
package com.stickycoding.rokon;

public abstract class au {
	/** The scene that holds this object, or null. */
	bd scene;

	/** Advances any running animation to the engine time now. */
	void step(long now) {
	}
}
