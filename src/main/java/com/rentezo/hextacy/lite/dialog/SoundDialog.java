/*
 * Bottom-anchored popup with a single sound toggle. Both buttons are built up front, and only the
 * one matching the current setting is added: sound-off while sound is enabled, sound-on otherwise.
 * The two listeners then swap the buttons in the shared content area after changing the setting
 * through the activity. Pressing back removes the dialog kept under id 4.
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.Preferences;
import com.stickycoding.rokon.h;

public final class SoundDialog extends Dialog {
	/**
	 * These fields are package-visible so the two listeners can swap the buttons.
	 */
	HextacyActivity activity;
	LinearLayout contentLayout;
	ImageButton soundOnButton, soundOffButton;

	public SoundDialog(HextacyActivity activity_) {
		super(activity_, R.style.hexPopupStyle);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		activity = activity_;
		float density = activity.getResources().getDisplayMetrics().density;
		LinearLayout layout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
		contentLayout = (LinearLayout)layout.findViewById(R.id.popupContent);
		soundOnButton = new ImageButton(activity);
		soundOnButton.setImageResource(R.drawable.popbtnsoundon);
		soundOnButton.setBackgroundColor(Color.TRANSPARENT);
		soundOnButton.setOnClickListener(new SoundOnButtonListener(this));
		soundOffButton = new ImageButton(activity);
		soundOffButton.setImageResource(R.drawable.popbtnsoundoff);
		soundOffButton.setBackgroundColor(Color.TRANSPARENT);
		soundOffButton.setOnClickListener(new SoundOffButtonListener(this));
		// Only one of the two buttons is ever in the layout at a time.
		if (Preferences.isSoundEnabled(activity)) contentLayout.addView(soundOffButton);
		else contentLayout.addView(soundOnButton);
		setContentView(layout);
		// The bottom padding is set after the content is attached, raising the button by 50 dp.
		layout.setPadding(0, 0, 0, (int)(50 * density));
	}

	@Override
	public void onBackPressed() {
		activity.removeDialog(4);
		h.b();
	}
}
