/*
 * Plays the effect sound through a com.stickycoding.rokon.b.c instance and background music
 * through the static SoundPlayer, starting music only when the music preference is on.
 */
package com.rentezo.hextacy.lite.services;

import android.content.res.AssetManager;

import com.rentezo.hextacy.lite.HextacyActivity;

public final class GameAudio {
	
	private com.stickycoding.rokon.b.c soundManager;
	private com.stickycoding.rokon.b.b poingSound;
	private HextacyActivity activity;
	
	public GameAudio(HextacyActivity activity) {
		this.activity = activity;
		soundManager = new com.stickycoding.rokon.b.c();
		poingSound = soundManager.a("audio/poing.ogg");
	}
		
	public final void playPoing() {
		poingSound.a();
	}
	
	/**
	 * An existing player is only resumed, which restarts it if it was paused; otherwise the looped
	 * track is loaded fresh. The static c.b() call runs either way.
	 */
	public final void startMusic(AssetManager assets) {
		if(Preferences.isMusicEnabled(activity)) {
			if(SoundPlayer.getPlayer() != null) SoundPlayer.resume();
			else SoundPlayer.playLooped("audio/clappiano", assets);
		}
		com.stickycoding.rokon.b.c.b();
	}
	
	public final void playMusic() {
		if(Preferences.isMusicEnabled(activity)) SoundPlayer.play();
	}
	
	public static void release() {
		SoundPlayer.stop();
		SoundPlayer.release();
		com.stickycoding.rokon.b.c.a();
	}
}
