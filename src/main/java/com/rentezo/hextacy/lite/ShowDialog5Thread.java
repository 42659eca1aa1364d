/*
 * Runs one call: the held activity is asked to show dialog 5.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog5Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog5Thread(HextacyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.showDialog(5);
	}
}
