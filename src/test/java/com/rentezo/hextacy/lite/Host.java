package com.rentezo.hextacy.lite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.a.a;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part, as an installed phone would have it: the installer grants the manifest's
 * permissions, and the phone's codecs know the music asset. Also a finger and a clock for tests.
 */
public final class Host {

	public static void prepare() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		// VIBRATE is needed for haptics play; without it play throws SecurityException.
		shadowOf(application).grantPermissions(Manifest.permission.VIBRATE,
				Manifest.permission.INTERNET);
		// Robolectric names a file descriptor source by the descriptor's identity: name it by its
		// offset into the package instead, as the asset is one fixed place in it.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		AssetFileDescriptor music = application.getAssets().openFd("audio/clappiano");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getFileDescriptor(),
				music.getStartOffset(), music.getLength()), new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The source is keyed by its offset, so closing the descriptor leaves the registration
		// usable.
		music.close();
	}

	/** Prepares the host and starts the game activity, with its engine ready and the menu shown. */
	public static HextacyActivity startGame() throws Exception {
		prepare();
		HextacyActivity game = Robolectric.buildActivity(HextacyActivity.class).setup().get();
		// 100 ms of frames lets the engine load and show the menu.
		frames(100);
		return game;
	}

	/** New game, then Normal (the first button of the column it slides in); waits out the fades. */
	public static void newGame(HextacyActivity game) {
		tap(game, 160, 188);
		frames(600);
		tap(game, 160, 188);
		frames(1200);
	}

	/** Waits in real time, running the main looper's due messages, until done holds or ms pass. */
	public static void waitFor(long ms, BooleanSupplier done) throws InterruptedException {
		// Uses wall time, since idleFor would only advance the looper's own clock.
		for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean()
				&& System.currentTimeMillis() < end;) {
			// On timeout this returns without error, so callers assert done afterwards.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper, and with it the engine's frames, for this long. */
	public static void frames(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits out the release thread of a lifted finger (real time), then runs a frame. */
	public static void released() throws InterruptedException {
		// 150 ms of real time for the release thread, then one frame to handle what it left.
		Thread.sleep(150);
		frames(20);
	}

	/** A finger down, moving or up at a point in game units. */
	public static void touch(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are given in game units, so tests need not know the screen size.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * a.b() / RokonActivity.s(),
				y * a.c() / RokonActivity.t(), 0);
		activity.dispatchTouchEvent(event);
		// The event came from the pool through obtain, so it goes back once dispatched.
		event.recycle();
	}

	/** A tap at a point in game units. */
	public static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}
}
