package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.Preferences;

/**
 * When the easy button is clicked its image is highlighted and the change is
 * written to preferences to persistently remember the selection.
 */
final class DifficultyEasyClickListener implements View.OnClickListener {

	private DifficultyDialog difficultyDialog;

	DifficultyEasyClickListener(DifficultyDialog difficultyDialog) {
		this.difficultyDialog = difficultyDialog;
	}

	@Override
	public final void onClick(View view) {
		// Only the off image gets the focus variant, so exactly one of the three buttons appears
		// selected.
		difficultyDialog.offButton
				.setImageResource(R.drawable.popupbtnofffocus);
		difficultyDialog.subtleButton.setImageResource(R.drawable.popupbtnsubtle);
		difficultyDialog.distinctButton
				.setImageResource(R.drawable.popupbtndistinct);

		// Off is stored as both vibration flags being false, which the dialog reads back as the
		// off selection.
		Preferences.setVibrateSoftEnabled(false, difficultyDialog.activity);
		Preferences.setVibrateHardEnabled(false, difficultyDialog.activity);
	}
}
