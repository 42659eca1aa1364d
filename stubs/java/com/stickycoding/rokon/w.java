/*
 * Stand-in for the Rokon engine's debug log (not the real engine), with only the member the game
 * calls.
 */
package com.stickycoding.rokon;

import android.util.Log;

public class w {
	public static void b(String text) {
		Log.d("Rokon", text);
	}
}
