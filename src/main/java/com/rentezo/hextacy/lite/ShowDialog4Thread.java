/*
 * Thread whose run only asks the held activity to show dialog 4.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog4Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog4Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(4);
	}
}
