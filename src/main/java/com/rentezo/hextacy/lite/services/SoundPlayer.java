/*
 * Holds one static MediaPlayer shared by the whole app for looped music. playLooped creates it
 * when needed and loads an asset into it; play, stop, pause and resume do nothing while it is
 * null, and release frees it and sets it back to null, so the next playLooped builds a new one.
 */
package com.rentezo.hextacy.lite.services;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public final class SoundPlayer {

	/**
	 * Set by pause(), so resume() restarts only a paused player.
	 */
	private static boolean resumePending = false;
	private static float volume = 1.0f;
	private static MediaPlayer player = null;
	
	public static void play() {
		if(player == null) return;
		player.start();
	}
	
	/**
	 * Any failure while opening, loading or preparing prints the trace and returns before start,
	 * leaving the player created but not started.
	 */
	public static void playLooped(String filepath, AssetManager assets) {
		if(player == null) player = new MediaPlayer();
			AssetFileDescriptor descriptor = null;
		try {
			descriptor = assets.openFd(filepath);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			player.reset();
			player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			descriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		}
		try {
			// prepare() blocks until the asset is ready, so start() right after it is valid.
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		player.start();
		player.setLooping(true);
	}
	
	public static void stop() {
		if(player == null) return;
		player.stop();
	}
	
	public static void pause() {
		if(player == null) return;
		player.pause();
		resumePending = true;
	}
	
	public static void resume() {
		if(player == null) return;
		if(resumePending) {
			player.start();
			resumePending = false;
		}
	}

	public static void release() {
		if(player == null) return;
		player.release();
		player = null;
	}
	
	public static MediaPlayer getPlayer() {
		return player;
	}
}
