/*
 * Thread whose run only asks the held activity to show dialog 2.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog2Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog2Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(2);
	}
}
