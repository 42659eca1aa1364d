package com.rentezo.hextacy.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * The delay thread starts in onCreate, and a sandbox's first activity can take seconds to
	 * build: build a plain one first, so the splash's own start is quick.
	 */
	@Before
	public void warmUp() {
		Robolectric.buildActivity(Activity.class).create();
	}

	/** Waits in real time for the splash's delay thread, then runs what it posted. */
	private static Intent startedAfter(SplashActivity splash, long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void handsOverToTheGameAfterItsDelay() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// At 300 ms the delay has not passed, so nothing has started yet.
		assertNull(startedAfter(splash, 300));
		// 2000 ms more, 2300 in all, is past the delay.
		Intent next = startedAfter(splash, 2000);
		assertEquals(HextacyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backBeforeTheDelayStartsNothing() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// 2300 ms is past the delay, yet after back nothing starts.
		assertNull(startedAfter(splash, 2300));
	}
}
