package com.dortara.uhl.emulator;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.EffectBuffer;
import com.dortara.uhl.DeviceWrapper;
import com.dortara.uhl.PlayingEffect;

/**
 * Wraps the emulator implementation of the device interface.
 * 
 */
public final class a implements DeviceWrapper {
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
	public final int getCapability() {
		return a_3.a();
	}

	@Override
	public final PlayingEffect playEffect(
			EffectBuffer effect, int iterations) {
		// The effect's getNativeData() value must be an emulator internal c, or this cast throws
		// ClassCastException.
		com.dortara.uhl.emulator.internal.d handle = a_3.a(
				(com.dortara.uhl.emulator.internal.c) effect.getNativeData(), iterations);
		return new d(handle);
	}

	@Override
	public final void openComposite(Context context) {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator Composite Device opened");
		// Opens a composite device; a later open replaces the earlier handle without closing it.
		a_3 = com.dortara.uhl.emulator.internal.a.a(context);
	}

	@Override
	public final void openSingle(Context context, int id) {
		Log.d("com.dortara.uhl.emulator.Device",
				"New Emulator single actuator Device opened");
		a_3 = com.dortara.uhl.emulator.internal.a.a(context, id);
	}

	@Override
	public final void stopAllEffects() {
		a_3.b();
	}
}
