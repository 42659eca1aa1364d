package com.rentezo.hextacy.lite.dialog;

/**
 * Representation of an online score entry.
 */
public final class ScoreEntry {
	/**
	 * These fields are filled from the online score response. The rank comes from the server and
	 * is shown as the place.
	 */
	public int score;
	public String name;
	public String userId;
	public int rank;
}
