/*
 * Stand-in for the TouchSense 3.3 device API (ImmVibe), with only the members the game calls.
 * It reports one device but knows no valid licence key: opening a device with any key throws a
 * RuntimeException, so no device is ever open and the calls that need one throw as well.
 */
package com.dortara.android;

public class ImmVibe {
	public void initialize() {
	}

	public void terminate() {
	}

	public int getDeviceCount() {
		return 1;
	}

	public int getDeviceCapabilityInt32(int deviceIndex, int capabilityType) {
		throw new RuntimeException("no device is open");
	}

	public int openCompositeDevice(int[] deviceIndices, int deviceCount, String licenseKey) {
		throw new RuntimeException("invalid licence key");
	}

	public int openDevice(int deviceIndex, String licenseKey) {
		throw new RuntimeException("invalid licence key");
	}

	public int playIVTEffect(int deviceHandle, byte[] ivt, int effectIndex) {
		throw new RuntimeException("no device is open");
	}

	public void stopPlayingEffect(int deviceHandle, int effectHandle) {
		throw new RuntimeException("no device is open");
	}

	public void stopAllPlayingEffects(int deviceHandle) {
		throw new RuntimeException("no device is open");
	}

	public void closeDevice(int deviceHandle) {
		throw new RuntimeException("no device is open");
	}
}
