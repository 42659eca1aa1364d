/*
 * Thread whose run only asks the held activity to show dialog 8.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog8Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog8Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(8);
	}
}
