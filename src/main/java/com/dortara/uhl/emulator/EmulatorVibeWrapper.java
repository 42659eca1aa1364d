package com.dortara.uhl.emulator;

import android.util.Log;

import com.dortara.uhl.emulator.internal.ImmEmulator;
import com.dortara.uhl.ImmVibeWrapper;

/**
 * Wraps the emulator implementation of the vibe interface.
 * 
 */
public final class EmulatorVibeWrapper implements ImmVibeWrapper {
	private ImmEmulator emulator;

	public EmulatorVibeWrapper() {
		Log.d("com.dortara.uhl.emulator.ImmVibe",
				"New Emulator ImmVibe Wrapper created");
		emulator = null;
	}

	/**
	 * Must run before getDeviceCount(), which otherwise dereferences a null emulator.
	 */
	@Override
	public final void initialize() {
		emulator = ImmEmulator.getInstance();
	}

	@Override
	public final int getDeviceCount() {
		// The count comes from the shared emulator; Launcher opens this backend only when it is
		// above zero.
		return emulator.getDeviceCount();
	}
}
