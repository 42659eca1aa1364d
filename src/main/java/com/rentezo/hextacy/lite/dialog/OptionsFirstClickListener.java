/*
 * Click handler that calls resetProgress on the ResetProgressDialog it was built with.
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * Resets the scores when clicked.
 */
final class OptionsFirstClickListener implements View.OnClickListener {

	private ResetProgressDialog menu;

	OptionsFirstClickListener(ResetProgressDialog menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		menu.resetProgress();
	}
}
