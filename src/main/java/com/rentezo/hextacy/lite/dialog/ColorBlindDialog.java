package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.Preferences;

/**
 * Class for the color blind selection view where the player selects the image
 * representation he or she prefers. Changes are directly persisted to
 * preferences.
 */
public final class ColorBlindDialog extends Dialog {

	private HextacyActivity activity;
	private ImageButton normalButton;
	private ImageButton colorBlindButton;

	/**
	 * Reads the currently stored color blindness setting and initializes the
	 * user interface. Adds a touch handler to the normal and color blind
	 * buttons so when either is pressed it signals to save the new preference.
	 * 
	 * @param activity
	 *            to get the context, resources and preferences from
	 */
	public ColorBlindDialog(HextacyActivity activity) {
		super(activity, R.style.hexPopupStyle);
		this.activity = activity;

		LinearLayout baseContent = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.dialog_empty, null);
		LinearLayout popupContent = (LinearLayout) baseContent
				.findViewById(R.id.popupContent);

		// Set up the two buttons, make them transparent so the background can
		// be seen. Their focus state will be managed by the color blind state.
		normalButton = new ImageButton(activity);
		normalButton.setBackgroundColor(Color.TRANSPARENT);
		colorBlindButton = new ImageButton(activity);
		colorBlindButton.setBackgroundColor(Color.TRANSPARENT);

		boolean isColorBlind = Preferences.isColorBlindEnabled(activity);
		// The stored flag is inverted before it is passed in, and setNormal inverts its
		// argument again when writing.
		setNormal(!isColorBlind);

		// Each listener is attached to the button described in that listener's own comment, not
		// the one its name suggests.
		normalButton.setOnClickListener(new ColorBlindOnClickListener(this));
		colorBlindButton.setOnClickListener(new NormalOnClickListener(this));

		popupContent.addView(normalButton);
		popupContent.addView(colorBlindButton);

		setContentView(baseContent);
	}

	/**
	 * Writes the inverse of the argument to PreferenceColorBlind and commits it at once, then sets
	 * which button is focused from the argument.
	 */
	final void setNormal(boolean normal) {
		boolean colorBlind = !normal;

		SharedPreferences.Editor preferencesEdit = activity
				.getSharedPreferences("HextacyPreferences",
						Context.MODE_PRIVATE).edit();
		preferencesEdit.putBoolean("PreferenceColorBlind",
				colorBlind);
		preferencesEdit.commit();

		// Highlight the button of the selected representation.
		if (normal) {
			normalButton.setImageResource(R.drawable.popupbtnnormalfocus);
			colorBlindButton
					.setImageResource(R.drawable.popupbtncolorblind);
		} else {
			normalButton.setImageResource(R.drawable.popupbtnnormal);
			colorBlindButton
					.setImageResource(R.drawable.popupbtncolorblindfocus);
		}
	}
	
	/**
	 * When the back button is pressed while the dialog is open the dialog is
	 * removed from the activity.
	 */
	@Override
	public final void onBackPressed() {
		// Dialog id 12 must match the id the activity uses to create this dialog.
		activity.removeDialog(12);
		com.stickycoding.rokon.h.b();
	}
}
