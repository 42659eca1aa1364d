/*
 * Stand-in for the VibeTonz device API, with only the members the game calls; it does nothing.
 */
package com.dortara;

public class VibeTonz {
	public void initialize() {
	}

	public void terminate() {
	}
}
