/*
 * Listener owned by a ScoreEntryDialog. Dialog 2 is removed first, then h.b() runs, then the
 * activity's restartGame, so the new game starts with the dialog already gone.
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

import com.stickycoding.rokon.h;

/**
 * Closes score dialog 2 and starts a new game.
 */
final class ConfirmClickListener implements View.OnClickListener {
	private ScoreEntryDialog owner;

	ConfirmClickListener(ScoreEntryDialog owner) {
		this.owner = owner;
	}
	
	public final void onClick(View v) {
		this.owner.activity.removeDialog(2);
		h.b();
		this.owner.activity.restartGame();
	}
}
