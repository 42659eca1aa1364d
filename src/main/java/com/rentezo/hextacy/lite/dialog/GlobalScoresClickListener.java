package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * The global button is clicked to trigger the change to show the list with
 * global scores.
 */
final class GlobalScoresClickListener implements View.OnClickListener {

	private HighScoreDialog highScoreDialog;

	GlobalScoresClickListener(HighScoreDialog highScoreDialog) {
		this.highScoreDialog = highScoreDialog;
	}

	@Override
	public final void onClick(View view) {
		// Scope 1 is the online list. setScope does nothing if it is already shown.
		highScoreDialog.setScope(1);
	}
}
