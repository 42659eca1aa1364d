/*
 * Thread whose run only asks the held activity to show dialog 0.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog0Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog0Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(0);
	}
}
