package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.Preferences;

/**
 * Dialog with the three buttons off, subtle and distinct. The current
 * selection is read from the preferences and a new selection is written back
 * to them when a button is pressed.
 */
public final class DifficultyDialog extends Dialog {

	/**
	 * The three buttons are package-visible so the click listeners can swap their images directly.
	 */
	HextacyActivity activity;
	ImageButton offButton;
	ImageButton subtleButton;
	ImageButton distinctButton;

	/**
	 * Set up the layout and picture and add the button handlers which sets the
	 * selection when these are pressed.
	 * 
	 * @param activity
	 *            for which the dialog is to be displayed.
	 */
	public DifficultyDialog(HextacyActivity activity) {
		// The popup style is shared with the other dialogs built on the dialog_empty layout.
		super(activity, R.style.hexPopupStyle);
		this.activity = activity;

		// The inflated root is the view given to setContentView, and the buttons go into its
		// popupContent child.
		LinearLayout baseContent = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.dialog_empty, null);
		LinearLayout popupContent = (LinearLayout) baseContent
				.findViewById(R.id.popupContent);

		offButton = new ImageButton(activity);
		offButton.setBackgroundColor(Color.TRANSPARENT);
		subtleButton = new ImageButton(activity);
		subtleButton.setBackgroundColor(Color.TRANSPARENT);
		distinctButton = new ImageButton(activity);
		distinctButton.setBackgroundColor(Color.TRANSPARENT);

		// Set the current selection
		if (Preferences.isVibrateSoftEnabled(activity)) {
			offButton.setImageResource(R.drawable.popupbtnoff);
			subtleButton.setImageResource(R.drawable.popupbtnsubtlefocus);
			distinctButton.setImageResource(R.drawable.popupbtndistinct);
		} else if (Preferences.isVibrateHardEnabled(activity)) {
			offButton.setImageResource(R.drawable.popupbtnoff);
			subtleButton.setImageResource(R.drawable.popupbtnsubtle);
			distinctButton.setImageResource(R.drawable.popupbtndistinctfocus);
		} else {
			offButton.setImageResource(R.drawable.popupbtnofffocus);
			subtleButton.setImageResource(R.drawable.popupbtnsubtle);
			distinctButton.setImageResource(R.drawable.popupbtndistinct);
		}

		// The off, subtle and distinct buttons map to the easy, medium and hard listeners.
		offButton.setOnClickListener(new DifficultyEasyClickListener(this));
		subtleButton.setOnClickListener(new DifficultyMediumClickListener(this));
		distinctButton.setOnClickListener(new DifficultyHardClickListener(this));

		// The buttons are added in reverse of their declaration order, so distinct comes first in
		// the popup.
		popupContent.addView(distinctButton);
		popupContent.addView(subtleButton);
		popupContent.addView(offButton);

		setContentView(baseContent);
	}

	/**
	 * When the back button is pressed while the dialog is open the dialog is
	 * removed from the activity.
	 */
	@Override
	public final void onBackPressed() {
		// Dialog id 13 must match the id the activity uses to create this dialog, or the dialog is
		// not removed.
		activity.removeDialog(13);
		com.stickycoding.rokon.h.b();
	}
}
