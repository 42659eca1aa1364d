/*
 * Stand-in for the Rokon engine's sound (not the real engine), with only the member the game
 * calls. Android's SoundPool plays it.
 */
package com.stickycoding.rokon.b;

import android.media.SoundPool;

public class b {
	private final SoundPool pool;
	private final int id;

	b(SoundPool pool, int id) {
		this.pool = pool;
		this.id = id;
	}

	/** Plays the sound once, unless sound effects are silenced. */
	public void a() {
		if (!c.silent)
			pool.play(id, 1, 1, 1, 0, 1);
	}
}
