/*
 * Thread whose run only asks the held activity to show dialog 7.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog7Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog7Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(7);
	}
}
