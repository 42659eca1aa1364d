/*
 * Save action for the score-entry dialog. It hides the keyboard, stores the score with the typed
 * name and the owner's mode, and keeps the name in preferences. It submits online only for rank 1,
 * then shows the result.
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class NameSaveClickListener implements View.OnClickListener {
	private ScoreEntryDialog owner;
	private final EditText nameField;
	
	NameSaveClickListener(ScoreEntryDialog owner, EditText nameField) {
		this.owner = owner;
		this.nameField = nameField;
	}

	public final void onClick(View v) {
		final InputMethodManager imm = (InputMethodManager) this.owner.activity	.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
	
		final String name = nameField.getText().toString();
		
		// Save score in database
		this.owner.scoreDatabase.open();
		// The store is opened and closed around this one add, and an empty name is saved as typed.
		this.owner.scoreDatabase.addScore(this.owner.score, name, this.owner.mode);
		this.owner.scoreDatabase.close();
		
		// Save name in preferences
		SharedPreferences settings = this.owner.activity.getSharedPreferences("HextacyPreferences", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("PreferenceName", name);
		editor.commit();

		// Only a rank of exactly 1 triggers submitScore; any other rank stays local.
		if (this.owner.rank == 1) {
			ScoreEntryDialog.submitScore(this.owner, name);
		}
		this.owner.showResult();
	}
}
