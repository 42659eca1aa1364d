package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.Preferences;

/**
 * When the medium button is clicked its image is highlighted and the change is
 * written to preferences to persistently remember the selection.
 */
final class DifficultyMediumClickListener implements View.OnClickListener {

	private DifficultyDialog difficultyDialog;

	DifficultyMediumClickListener(DifficultyDialog difficultyDialog) {
		this.difficultyDialog = difficultyDialog;
	}

	@Override
	public final void onClick(View view) {
		// Only the subtle image gets the focus variant, matching what the dialog shows when soft
		// vibration is stored.
		difficultyDialog.offButton.setImageResource(R.drawable.popupbtnoff);
		difficultyDialog.subtleButton
				.setImageResource(R.drawable.popupbtnsubtlefocus);
		difficultyDialog.distinctButton
				.setImageResource(R.drawable.popupbtndistinct);

		// Subtle is stored as soft on and hard off, so the dialog's soft check selects it when it
		// reopens.
		Preferences.setVibrateSoftEnabled(true, difficultyDialog.activity);
		Preferences.setVibrateHardEnabled(false, difficultyDialog.activity);

		// The haptics call takes 24 here and 0 for the distinct button.
		difficultyDialog.activity.haptics.play(24);
	}
}
