/*
 * Thread whose run only calls showDialog(12) on the activity passed in.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog12Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog12Thread(HextacyActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.showDialog(12);
	}
}
