package com.dortara.uhl.emulator.internal;

/**
 * Class that represents an Emulator effect handle to the outside
 * of this package.
 */
public final class d {
	private int a;
	private int b;
	protected d(int deviceHandle, int effectId) {
		this.a = deviceHandle;
		this.b = effectId;
	}
	/**
	 * Stops only this effect on its own device.
	 */
	public final void a() { ImmEmulator.a().a(a, b); }
}
