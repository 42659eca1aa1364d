/*
 * Stand-in for the Rokon engine's sound manager (not the real engine), with only the members the
 * game calls. Android's SoundPool plays the sounds.
 */
package com.stickycoding.rokon.b;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.stickycoding.rokon.RokonActivity;

import java.io.IOException;

public class c {
	static boolean silent;

	private final SoundPool pool = new SoundPool.Builder().setMaxStreams(4).build();

	/** Loads a sound from the assets; the pool keeps its own copy of the descriptor. */
	public b a(String path) {
		try (AssetFileDescriptor sound = RokonActivity.current().getAssets().openFd(path)) {
			return new b(pool, pool.load(sound, 1));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read sound " + path, e);
		}
	}

	/** Silences the sound effects. */
	public static void a() {
		silent = true;
	}

	/** Lets the sound effects play. */
	public static void b() {
		silent = false;
	}
}
