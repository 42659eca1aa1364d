package com.rentezo.hextacy.lite.dialog;

import android.view.View;

/**
 * When the local button is clicked to trigger the change to display the list
 * with local scores.
 */
final class LocalScoresClickListener implements View.OnClickListener {

	private HighScoreDialog highScoreDialog;

	LocalScoresClickListener(HighScoreDialog highScoreDialog) {
		this.highScoreDialog = highScoreDialog;
	}

	@Override
	public final void onClick(View view) {
		// Scope 0 is the local list. setScope does nothing if it is already shown.
		highScoreDialog.setScope(0);
	}
}
