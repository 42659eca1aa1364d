/*
 * Wraps calls on the ImmEmulator singleton behind a handle object; outside this package
 * openComposite and openSingle are the only ways to get one. Each of them stores the handle
 * ImmEmulator returns, the id (-1 for composite) and the Context. Later calls pass that handle
 * back: playEffect hands the stored Context to setVibrator before each play, then wraps the
 * returned effect id with the handle in an EmulatorEffect, which can stop that one effect.
 */
package com.dortara.uhl.emulator.internal;

import android.content.Context;

/**
 * Class that represents for Emulator device handle to the outside
 * of this package.
 */
public final class EmulatorDeviceHandle {
	private Context context;
	private int handle;
	private int id;

	protected EmulatorDeviceHandle() {
		//default constructor
	}

	public static EmulatorDeviceHandle openComposite(Context context) {
		EmulatorDeviceHandle device = new EmulatorDeviceHandle();
		device.id = -1;
		device.handle = ImmEmulator.getInstance()
				.openCompositeDevice(ImmEmulator.getInstance().getDeviceCount());
		device.context = context;
		return device;
	}

	public static EmulatorDeviceHandle openSingle(Context context, int id) {
		EmulatorDeviceHandle device = new EmulatorDeviceHandle();
		device.id = id;
		device.handle = ImmEmulator.getInstance().openDevice(id);
		device.context = context;
		return device;
	}

	public final int getCapability() {
		// For a composite handle this passes id -1 to getCapability.
		return ImmEmulator.getInstance().getCapability(id);
	}

	public final EmulatorEffect playEffect(EmulatorEffectBytes effect, int iterations) {
		ImmEmulator.getInstance().setVibrator(context);
		int effectId = ImmEmulator.getInstance().playEffect(handle,
				effect.getBytes(), iterations);
		return new EmulatorEffect(handle, effectId);
	}

	public final void stopAllEffects() {
		ImmEmulator.getInstance().stopAllEffects(handle);
	}
}
