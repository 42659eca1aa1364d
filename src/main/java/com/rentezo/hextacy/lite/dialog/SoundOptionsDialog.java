/*
 * Popup, shown as dialog 11, with music-on and music-off image buttons. setMusicEnabled sets both
 * the initial state and the result of each click. It saves the music preference, starts, resumes
 * or stops the shared SoundPlayer, and swaps the two images so the chosen option shows its focus
 * version. Back removes dialog 11 and calls h.b().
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
import com.rentezo.hextacy.lite.services.Preferences;
import com.rentezo.hextacy.lite.services.SoundPlayer;
import com.stickycoding.rokon.h;

public final class SoundOptionsDialog extends Dialog {
	private ImageButton musicOnButton;
	private ImageButton musicOffButton;
	private HextacyActivity activity;

	public SoundOptionsDialog(final HextacyActivity hextacyactivity) {
		super(hextacyactivity, R.style.hexPopupStyle);
		this.activity = hextacyactivity;
        final LayoutInflater factory = hextacyactivity.getLayoutInflater();
        final View v = factory.inflate(R.layout.dialog_empty, null);
		
		final LinearLayout layout = (LinearLayout) v.findViewById(R.id.popupContent);
		
        this.musicOnButton = new ImageButton(hextacyactivity);
        this.musicOnButton.setBackgroundColor(Color.TRANSPARENT);
        this.musicOffButton = new ImageButton(hextacyactivity);
        this.musicOffButton.setBackgroundColor(Color.TRANSPARENT);
 		// Runs after both buttons exist, since it sets their images. It also writes the stored
 		// value back, so opening the dialog with music on may resume or start playback.
 		this.setMusicEnabled(Preferences.isMusicEnabled(hextacyactivity));
		this.musicOnButton.setOnClickListener(new MusicOnClickListener(this));
		this.musicOffButton.setOnClickListener(new MusicOffClickListener(this));

		layout.addView(this.musicOnButton);
		layout.addView(this.musicOffButton);

		super.setContentView(v);
	}
	
	final void setMusicEnabled(final boolean enabled) {
		if (enabled) {
			Preferences.setMusicEnabled(true, this.activity);
			// Music plays only when sound is also enabled. A live player is resumed; otherwise
			// audio/clappiano starts looping from the assets.
			if (Preferences.isSoundEnabled(this.activity)) {
				if (SoundPlayer.getPlayer() != null) {
					SoundPlayer.resume();
				} else {
					SoundPlayer.playLooped("audio/clappiano", this.activity.getAssets());
				}
			}
			musicOnButton.setImageResource(R.drawable.popupbtnmusiconfocus);
			musicOffButton.setImageResource(R.drawable.popupbtnmusicoff);
		} else {
			Preferences.setMusicEnabled(false, this.activity);
			// Stop and release run whatever the sound setting.
			SoundPlayer.stop();
			SoundPlayer.release();
			musicOnButton.setImageResource(R.drawable.popupbtnmusicon);
			musicOffButton.setImageResource(R.drawable.popupbtnmusicofffocus);
		}
	}
	
	@Override
	public final void onBackPressed() {
		this.activity.removeDialog(11);
		h.b();
	}
}
