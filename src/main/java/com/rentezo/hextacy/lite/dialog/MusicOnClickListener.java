/*
 * Click listener that turns music on through setMusicEnabled(true); playback starts only if sound
 * is also enabled.
 */
package com.rentezo.hextacy.lite.dialog;

import android.view.View;

final class MusicOnClickListener implements View.OnClickListener {

	private SoundOptionsDialog dialog;

	MusicOnClickListener(SoundOptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.setMusicEnabled(true);
	}
}
