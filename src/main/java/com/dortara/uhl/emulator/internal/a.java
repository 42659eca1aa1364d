package com.dortara.uhl.emulator.internal;

import android.content.Context;

/**
 * Class that represents for Emulator device handle to the outside
 * of this package.
 */
public final class a {
	private Context c;
	private int a;
	private int b;

	protected a() {
		//default constructor
	}

	/**
	 * Composite device: the id is -1 and it opens every device the emulator reports.
	 */
	public static a a(Context context) {
		a device = new a();
		device.b = -1;
		device.a = ImmEmulator.a()
				.c(ImmEmulator.a().b());
		device.c = context;
		return device;
	}

	public static a a(Context context, int id) {
		a device = new a();
		device.b = id;
		device.a = ImmEmulator.a().b(id);
		device.c = context;
		return device;
	}

	/**
	 * Capability queries use the stored id rather than the handle, so a composite device asks with
	 * -1.
	 */
	public final int a() {
		return ImmEmulator.a().a(b);
	}

	/**
	 * Each play refreshes the emulator's vibrator from this device's context, which throws
	 * SecurityException without VIBRATE.
	 */
	public final d a(c effect, int iterations) {
		ImmEmulator.a().a(c);
		int deviceHandle = a;
		int handle = ImmEmulator.a().a(deviceHandle,
				effect.a(), iterations);
		return new d(deviceHandle, handle);
	}

	public final void b() {
		ImmEmulator.a().d(a);
	}
}
