package com.dortara.uhl.emulator;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectBuffer;
import com.dortara.uhl.DeviceWrapper;
import com.dortara.uhl.PlayingEffect;
import com.dortara.uhl.emulator.internal.EmulatorDeviceHandle;
import com.dortara.uhl.emulator.internal.EmulatorEffect;
import com.dortara.uhl.emulator.internal.EmulatorEffectBytes;

/**
 * Wraps the emulator implementation of the device interface.
 * 
 */
public final class EmulatorDevice implements DeviceWrapper {
	private EmulatorDeviceHandle device;

	public EmulatorDevice() {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator Device Wrapper created");
		device = null;
	}

	/**
	 * Every operation delegates to device, which stays null until one of the open methods runs, so
	 * calling first throws NullPointerException.
	 */
	@Override
	public final int getCapability() {
		return device.getCapability();
	}

	@Override
	public final PlayingEffect playEffect(
			EffectBuffer effect, int iterations) {
		// The effect's getNativeData() value must be an EmulatorEffectBytes, or this cast throws
		// ClassCastException.
		EmulatorEffect handle = device.playEffect(
				(EmulatorEffectBytes) effect.getNativeData(), iterations);
		// iterations goes to the emulator unchanged, with the bytes of this effect.
		return new EmulatorPlayingEffect(handle);
	}

	@Override
	public final void openComposite(Context context) {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator Composite Device opened");
		// Opens a composite device; a later open replaces the earlier handle without closing it.
		device = EmulatorDeviceHandle.openComposite(context);
	}

	@Override
	public final void openSingle(Context context, int id) {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator single actuator Device opened");
		// Like openComposite, this drops any earlier handle without closing it.
		device = EmulatorDeviceHandle.openSingle(context, id);
	}

	@Override
	public final void stopAllEffects() {
		// Stops everything on the opened handle, composite or single.
		device.stopAllEffects();
	}
}
