package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * Attached to the color blind button; when it is pressed the color blind
 * representation is selected and stored in the preferences.
 */
final class NormalOnClickListener implements View.OnClickListener {
	
	private ColorBlindDialog dialog;

	NormalOnClickListener(ColorBlindDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Passing false stores true under PreferenceColorBlind and focuses the color blind button.
		dialog.setNormal(false);
	}
}
