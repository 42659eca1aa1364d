package com.dortara.uhl.emulator;

import android.util.Log;

import com.dortara.uhl.emulator.internal.ImmEmulator;
import com.dortara.uhl.ImmVibeWrapper;

/**
 * Wraps the emulator implementation of the vibe interface.
 * 
 */
public final class c implements ImmVibeWrapper {
	private ImmEmulator a;

	public c() {
		Log.d("com.dortara.uhl.emulator.ImmVibe",
				"New Emulator ImmVibe Wrapper created");
		a = null;
	}

	/**
	 * Must run before getDeviceCount(), which otherwise dereferences a null emulator.
	 */
	@Override
	public final void initialize() {
		a = ImmEmulator.a();
	}

	@Override
	public final int getDeviceCount() {
		return a.b();
	}
}
