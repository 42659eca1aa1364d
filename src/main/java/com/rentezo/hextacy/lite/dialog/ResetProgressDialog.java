/*
 * Popup, shown as dialog 8, offering a reset-all button and a cancel button on the shared empty
 * layout. resetProgress and closeDialog are its two outcomes, and back behaves like cancel. Every
 * exit removes dialog 8 and then calls h.b().
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.ScoreStore;
import com.stickycoding.rokon.h;

public final class ResetProgressDialog extends Dialog {
	HextacyActivity activity;
	
	public ResetProgressDialog(final HextacyActivity hextacyactivity) {
		super(hextacyactivity, R.style.hexPopupStyle);
		this.activity = hextacyactivity;
        final LayoutInflater factory = hextacyactivity.getLayoutInflater();
        // Inflated with a null parent. Both buttons are added to its popupContent layout, reset
        // first and then cancel.
        final View v = factory.inflate(R.layout.dialog_empty, null);
		
		final LinearLayout layout = (LinearLayout) v.findViewById(R.id.popupContent);
		
		final ImageButton resetButton = new ImageButton(hextacyactivity);
		resetButton.setImageResource(R.drawable.popbtnresetall);
		resetButton.setBackgroundColor(Color.TRANSPARENT);
		resetButton.setOnClickListener(new OptionsFirstClickListener(this));
		
		final ImageButton cancelButton = new ImageButton(hextacyactivity);
		cancelButton.setImageResource(R.drawable.popbtncancel);
		cancelButton.setBackgroundColor(Color.TRANSPARENT);
		cancelButton.setOnClickListener(new OptionsSecondClickListener(this));

		layout.addView(resetButton);
		layout.addView(cancelButton);

		super.setContentView(v);
	}

	// Clears all stored scores, then closes the dialog
	final void resetProgress() {
		// A new store is opened for this one call and closed before dialog 8 is removed.
		final ScoreStore scoreDatabase = new ScoreStore(this.activity);
		scoreDatabase.open();
		scoreDatabase.resetAllTables();
		scoreDatabase.close();
		this.activity.removeDialog(8);
		h.b();
	}

	final void closeDialog() {
		this.activity.removeDialog(8);
		h.b();
	}
	
	@Override
	public final void onBackPressed() {
		this.activity.removeDialog(8);
		h.b();
	}
}
