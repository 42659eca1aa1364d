/*
 * Reads and writes the game's settings as booleans and a string in the private SharedPreferences
 * file HextacyPreferences. Each method fetches the file from the given activity, so any activity
 * of the app sees the same values without shared state here.
 */
package com.rentezo.hextacy.lite.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {

	public static void setSoundEnabled(boolean enabled, Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("PreferenceSound", enabled);
		// commit() writes synchronously before returning; its boolean result is ignored.
		editor.commit();
	}
	
	public static boolean isSoundEnabled(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		// Sound defaults to on when never set, as does music below; the vibration and color blind
		// flags default to off.
		return prefs.getBoolean("PreferenceSound", true);
	}
	
	public static void setMusicEnabled(boolean enabled, Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("PreferenceMusic", enabled);
		editor.commit();
	}
	
	public static boolean isMusicEnabled(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		return prefs.getBoolean("PreferenceMusic", true);
	}
	
	public static void setVibrateSoftEnabled(boolean enabled, Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("PreferenceVibrateSoft", enabled);
		editor.commit();
	}
	
	/**
	 * Nothing in this class writes PreferenceColorBlind or OnlineId, so these getters return their
	 * defaults unless other code stores them.
	 */
	public static boolean isColorBlindEnabled(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		return prefs.getBoolean("PreferenceColorBlind", false);
	}
	
	public static String getOnlineId(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		// Returns an empty string when no id was stored.
		return prefs.getString("OnlineId", "");
	}
	
	public static void setVibrateHardEnabled(boolean enabled, Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("PreferenceVibrateHard", enabled);
		editor.commit();
	}
	
	/**
	 * Soft and hard vibration are separate keys with separate setters, so both can be on at once.
	 */
	public static boolean isVibrateSoftEnabled(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		return prefs.getBoolean("PreferenceVibrateSoft", false);
	}
	
	public static boolean isVibrateHardEnabled(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
		return prefs.getBoolean("PreferenceVibrateHard", false);
	}
}
