package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.stickycoding.rokon.h;

/**
 * Closes score dialog 2 and returns to the main menu.
 */
final class DismissClickListener implements View.OnClickListener {
	private ScoreEntryDialog owner;

	DismissClickListener(ScoreEntryDialog owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.activity.removeDialog(2);
		h.b();
		this.owner.activity.returnToMenu();
	}
}
