package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * Attached to the normal button; when it is pressed the normal representation
 * is selected and stored in the preferences.
 */
final class ColorBlindOnClickListener implements View.OnClickListener {

	private ColorBlindDialog dialog;

	ColorBlindOnClickListener(ColorBlindDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Passing true stores false under PreferenceColorBlind and focuses the normal button.
		dialog.setNormal(true);
	}
}
