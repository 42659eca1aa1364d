/*
 * Thread whose run only asks the held activity to show dialog 6.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog6Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog6Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(6);
	}
}
