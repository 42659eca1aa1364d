/*
 * Click listener that turns music off through setMusicEnabled(false) on its dialog, which also
 * saves the preference.
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

final class MusicOffClickListener implements View.OnClickListener {
	private SoundOptionsDialog dialog;
	
	MusicOffClickListener(SoundOptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.setMusicEnabled(false);
	}
}
