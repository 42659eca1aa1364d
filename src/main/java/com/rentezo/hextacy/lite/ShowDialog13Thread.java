/*
 * Asks the held activity to show dialog 13 when run, and nothing else.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog13Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog13Thread(HextacyActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.showDialog(13);
	}
}
