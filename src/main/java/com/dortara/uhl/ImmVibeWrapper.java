package com.dortara.uhl;

/**
 * One backend's vibe; initialize runs before getDeviceCount.
 */
public interface ImmVibeWrapper {
	void initialize();

	/**
	 * Launcher takes a backend only when this is above zero.
	 */
	int getDeviceCount();
}
