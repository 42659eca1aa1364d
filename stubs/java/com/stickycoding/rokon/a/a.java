/*
 * Stand-in for the Rokon engine's display reader (not the real engine), with only the members the
 * game calls.
 */
package com.stickycoding.rokon.a;

import android.app.Activity;
import android.util.DisplayMetrics;

public class a {
	private static float width;
	private static float height;

	/** Reads the display size of the activity. */
	public static void a(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	/** Display width in px. */
	public static float b() {
		return width;
	}

	/** Display height in px. */
	public static float c() {
		return height;
	}
}
