package com.dortara.uhl.emulator;

import android.util.Log;

import com.dortara.uhl.emulator.internal.ImmEmulator;
import com.dortara.uhl.z;

/**
 * Wraps the emulator implementation of the vibe interface.
 * 
 */
public final class c implements z {
	private ImmEmulator a;

	public c() {
		Log.d("com.dortara.uhl.emulator.ImmVibe",
				"New Emulator ImmVibe Wrapper created");
		a = null;
	}

	/**
	 * Must run before b(), which otherwise dereferences a null emulator.
	 */
	@Override
	public final void a() {
		a = ImmEmulator.a();
	}

	@Override
	public final int b() {
		return a.b();
	}
}
