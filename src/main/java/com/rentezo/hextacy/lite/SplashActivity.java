/*
 * Shows the splash screen while a delay thread runs; finishSplash then posts a StartGameThread to
 * the UI thread unless back was pressed meanwhile.
 */
package com.rentezo.hextacy.lite;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

public class SplashActivity extends Activity {
	/**
	 * Package-visible so finishSplash can read it; only the back key sets it.
	 */
	boolean backPressed = false;
	private Thread delayThread;

	// Leaves the splash screen unless back was pressed
	static void finishSplash(SplashActivity activity) {
		if (!activity.backPressed) {
			activity.runOnUiThread(new StartGameThread(activity));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		delayThread = new SplashDelayThread(this);
		delayThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backPressed = true;

		} 

		// The back key is still passed to the superclass, so default back handling proceeds as
		// well.
		return super.onKeyDown(keyCode, event);
	}

}
