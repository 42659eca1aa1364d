/*
 * Turns sound on through the activity, then replaces the on button with the off button so the
 * dialog offers the opposite action.
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

final class SoundOnButtonListener implements View.OnClickListener {
	private SoundDialog dialog;

	SoundOnButtonListener(SoundDialog dialog_) {
		dialog = dialog_;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.enableSound();
		dialog.contentLayout.removeView(dialog.soundOnButton);
		dialog.contentLayout.addView(dialog.soundOffButton);
	}
}
