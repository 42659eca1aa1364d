package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.Preferences;

/**
 * When the hard button is clicked its image is highlighted and the change is
 * written to preferences to persistently remember the selection.
 */
final class DifficultyHardClickListener implements View.OnClickListener {

	private DifficultyDialog difficultyDialog;

	DifficultyHardClickListener(DifficultyDialog difficultyDialog) {

		this.difficultyDialog = difficultyDialog;
	}

	@Override
	public final void onClick(View view) {
		// Only the distinct image gets the focus variant, matching what the dialog shows for hard
		// vibration.
		difficultyDialog.offButton.setImageResource(R.drawable.popupbtnoff);
		difficultyDialog.subtleButton.setImageResource(R.drawable.popupbtnsubtle);
		difficultyDialog.distinctButton
				.setImageResource(R.drawable.popupbtndistinctfocus);

		// Soft is cleared because the dialog checks soft first and would otherwise show subtle as
		// selected.
		Preferences.setVibrateSoftEnabled(false, difficultyDialog.activity);
		Preferences.setVibrateHardEnabled(true, difficultyDialog.activity);

		// The haptics call takes 0 here and 24 for the subtle button.
		difficultyDialog.activity.haptics.play(0);
	}
}
