/*
 * Posted to the UI thread to show dialog 1, the credits dialog.
 */
package com.rentezo.hextacy.lite;

final class ShowDialogThread extends Thread {
	private HextacyActivity activity;
	ShowDialogThread(HextacyActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.showDialog(1);
	}
}
