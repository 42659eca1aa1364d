package com.dortara.uhl;

/**
 * An effect that a device plays.
 */
public interface PlayingEffect {
	/**
	 * In the emulator this stops only this effect; others on the device keep playing.
	 */
	void stop();
}
