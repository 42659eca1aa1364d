package com.rentezo.hextacy.lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.stickycoding.rokon.bd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start program (not a test): does the host's part, launches the splash, follows it to the
 * game, runs the engine for a while and prints the log and the scene shown. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		// Prints every log line, including the chosen haptics backend, to standard output.
		ShadowLog.stream = System.out;
		Host.prepare();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash waits on a thread of its own, in real time.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash finished: " + splash.isFinishing() + ", started: "
				+ (next == null ? "nothing" : next.getComponent().getClassName()));
		// If the splash started nothing, there is no game to follow.
		if (next == null)
			return;
		HextacyActivity game = Robolectric.buildActivity(HextacyActivity.class, next).setup().get();
		// Three seconds of looper time runs the engine's frames before the scene is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		bd scene = game.v();
		System.out.println("Scene shown: " + (scene == null ? "none" : scene.getClass().getSimpleName()));
	}
}
