/*
 * Handles the top button: a click while sortMode is not 0 sets it to 0, highlights top,
 * unhighlights you and asks for top scores with requestOnlineScores(false).
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.rentezo.hextacy.lite.R;

/**
 * When the top button is clicked its image is highlighted and the change is
 * triggered.
 */
final class TopScoresClickListener implements View.OnClickListener {
	private HighScoreDialog highScoreDialog;

	TopScoresClickListener(HighScoreDialog dialog) {
		this.highScoreDialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Further clicks while sortMode is already 0 do nothing, so they send no new request.
		if (highScoreDialog.sortMode != 0) {
			highScoreDialog.sortMode = 0;

			if (highScoreDialog.sortMode == 0) {
				highScoreDialog.topButton
						.setImageResource(R.drawable.sortbuttontopfocus);
				highScoreDialog.youButton
						.setImageResource(R.drawable.sortbuttonyou);

				highScoreDialog.requestOnlineScores(false);
			}
			if (highScoreDialog.sortMode == 1) {
				highScoreDialog.topButton.setImageResource(R.drawable.sortbuttontop);
				highScoreDialog.youButton
						.setImageResource(R.drawable.sortbuttonyoufocus);
				
				highScoreDialog.requestOnlineScores(true);
			}
		}
	}
}
