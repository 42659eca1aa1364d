package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * Closes the reset popup when clicked, as its cancel image says.
 */
final class OptionsSecondClickListener implements View.OnClickListener {

	private ResetProgressDialog menu;

	OptionsSecondClickListener(ResetProgressDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		// Leaves the scores as they are.
		menu.closeDialog();
	}
}
