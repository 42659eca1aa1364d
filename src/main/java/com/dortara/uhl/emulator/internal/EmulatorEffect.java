package com.dortara.uhl.emulator.internal;

/**
 * Class that represents an Emulator effect handle to the outside
 * of this package.
 */
public final class EmulatorEffect {
	private int deviceHandle;
	private int effectId;
	/**
	 * Keeps the device handle, so stop() needs no device object; only this package can build one.
	 */
	protected EmulatorEffect(int deviceHandle, int effectId) {
		this.deviceHandle = deviceHandle;
		this.effectId = effectId;
	}
	/**
	 * Stops only this effect on its own device.
	 */
	public final void stop() { ImmEmulator.getInstance().stopEffect(deviceHandle, effectId); }
}
