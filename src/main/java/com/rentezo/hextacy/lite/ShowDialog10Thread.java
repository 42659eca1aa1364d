/*
 * Thread whose run only asks the held activity to show dialog 10.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog10Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog10Thread(HextacyActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.showDialog(10);
	}
}
