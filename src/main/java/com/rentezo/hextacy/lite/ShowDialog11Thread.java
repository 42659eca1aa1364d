/*
 * Same pattern as its siblings: run asks the activity for dialog 11.
 */
package com.rentezo.hextacy.lite;

final class ShowDialog11Thread extends Thread {

	private HextacyActivity activity;

	ShowDialog11Thread(HextacyActivity activity) {
		this.activity = activity;
	}
	
	public final void run() {
		this.activity.showDialog(11);
	}
}
