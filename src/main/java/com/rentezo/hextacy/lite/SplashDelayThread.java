/*
 * Waits two seconds, then calls SplashActivity.finishSplash. An interrupt only prints its trace,
 * so the splash finishes early rather than being skipped.
 */
package com.rentezo.hextacy.lite;

final class SplashDelayThread extends Thread {

	private SplashActivity activity;

	SplashDelayThread(SplashActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		SplashActivity.finishSplash(activity);
	}
}
