/*
 * Switches from the splash screen to HextacyActivity: it starts the game activity and finishes the
 * splash. It then sets the fade-in and fade-out animations right after those calls, so they apply
 * to this switch.
 */
package com.rentezo.hextacy.lite;

import android.content.Intent;

final class StartGameThread extends Thread {

	private SplashActivity activity;

	StartGameThread(SplashActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		final Intent intent = new Intent(this.activity, HextacyActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    	this.activity.overridePendingTransition(R.anim.activityfadein, R.anim.activityfadeout);
	}
}
