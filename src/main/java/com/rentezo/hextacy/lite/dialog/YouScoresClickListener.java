/*
 * Handles the you button: a click while sortMode is not 1 sets it to 1, highlights you,
 * unhighlights top and asks for player-centred scores with requestOnlineScores(true).
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.rentezo.hextacy.lite.R;

/**
 * When the you button is clicked its image is highlighted and the change is
 * triggered.
 */
final class YouScoresClickListener implements View.OnClickListener {

	private HighScoreDialog highScoreDialog;

	YouScoresClickListener(HighScoreDialog highScoreDialog) {
		this.highScoreDialog = highScoreDialog;
	}

	@Override
	public final void onClick(View view) {
		// Further clicks while sortMode is already 1 do nothing; because sortMode starts at -1,
		// the first click still repeats the request the dialog made when it was built.
		if (highScoreDialog.sortMode != 1) {
			highScoreDialog.sortMode = 1;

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
