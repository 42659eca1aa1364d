/*
 * Stand-in for the Rokon engine's pause control (not the real engine), with only the members the
 * game calls. It also keeps the engine clock, which stands still while the engine is paused.
 */
package com.stickycoding.rokon;

import android.os.SystemClock;

public class h {
	private static boolean paused;
	private static long pausedAt;
	private static long pausedTotal;

	/** Pauses the engine: animations and the scene's d() stop, and the scene's h() runs. */
	public static void a() {
		if (paused)
			return;
		pausedAt = SystemClock.uptimeMillis();
		paused = true;
		bd scene = currentScene();
		if (scene != null)
			scene.h();
	}

	/** Resumes the engine where it stood, and runs the scene's i(). */
	public static void b() {
		if (!paused)
			return;
		pausedTotal += SystemClock.uptimeMillis() - pausedAt;
		paused = false;
		bd scene = currentScene();
		if (scene != null)
			scene.i();
	}

	static boolean isPaused() {
		return paused;
	}

	/** Engine time in milliseconds: uptime less the time spent paused. */
	static long now() {
		return (paused ? pausedAt : SystemClock.uptimeMillis()) - pausedTotal;
	}

	/** A new engine starts running. */
	static void reset() {
		paused = false;
	}

	private static bd currentScene() {
		RokonActivity activity = RokonActivity.current();
		return activity == null ? null : activity.v();
	}
}
