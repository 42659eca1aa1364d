/*
 * Turns sound off through the activity, then replaces the off button with the on button so the
 * dialog offers the opposite action.
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

final class SoundOffButtonListener implements View.OnClickListener {
	private SoundDialog dialog;

	SoundOffButtonListener(SoundDialog dialog_) {
		dialog = dialog_;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.disableSound();
		dialog.contentLayout.removeView(dialog.soundOffButton);
		dialog.contentLayout.addView(dialog.soundOnButton);
	}
}
