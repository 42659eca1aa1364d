package com.dortara.uhl.emulator;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.e_2;
import com.dortara.uhl.p;
import com.dortara.uhl.r;

/**
 * Wraps the emulator implementation of the device interface.
 * 
 */
public final class a implements p {
	private com.dortara.uhl.emulator.internal.a a_3;

	public a() {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator Device Wrapper created");
		a_3 = null;
	}

	/**
	 * Every operation delegates to a_3, which stays null until one of the open methods runs, so
	 * calling first throws NullPointerException.
	 */
	@Override
	public final int a() {
		return a_3.a();
	}

	@Override
	public final r a(
			e_2 effect, int iterations) {
		// The effect's b() value must be an emulator internal c, or this cast throws
		// ClassCastException.
		com.dortara.uhl.emulator.internal.d handle = a_3.a(
				(com.dortara.uhl.emulator.internal.c) effect.b(), iterations);
		return new d(handle);
	}

	@Override
	public final void a(Context context) {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator Composite Device opened");
		// Opens a composite device; a later open replaces the earlier handle without closing it.
		a_3 = com.dortara.uhl.emulator.internal.a.a(context);
	}

	@Override
	public final void a(Context context, int id) {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator single actuator Device opened");
		a_3 = com.dortara.uhl.emulator.internal.a.a(context, id);
	}

	@Override
	public final void b() {
		a_3.b();
	}
}
