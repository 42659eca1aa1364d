package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * Resets the challenges when clicked.
 */
final class OptionsSecondClickListener implements View.OnClickListener {

	private ResetProgressDialog menu;

	OptionsSecondClickListener(ResetProgressDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		// This calls the dialog's challenge reset and leaves the scores as they are.
		menu.resetChallenges();
	}
}
