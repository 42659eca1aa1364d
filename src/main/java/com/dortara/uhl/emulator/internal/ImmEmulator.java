package com.dortara.uhl.emulator.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import java.util.Timer;

/**
 * Singleton instance of the class that controls the emulator back-end on the java side.
 * 
 */
public class ImmEmulator {
	Vibrator b = null;
	private Timer c = null;
	private static ImmEmulator a = null;
	static {
		System.loadLibrary("ImmEmulatorJ");
	}

	final native int DriverUpdate(Vibrator twister);

	private native void Initialize2();

	private native void Terminate2();

	private native int PlayIVTEffect(int deviceHandle, byte[] buffer, int iterations);

	private native void StopPlayingEffect(int deviceHandle, int handle);

	private native void StopAllPlayingEffects(int deviceHandle);

	private native int OpenDevice2(int deviceId);

	private native int OpenCompositeDevice2(int[] list, int listSize);

	private native int GetDeviceCapabilityInt32(int deviceHandle,
			int capabilityId);

	public native static int GetDeviceKernelParameter(int deviceId,
			int capabilityId);
	private native int GetDeviceCount();

	/**
	 * Starts a timer that calls DriverUpdate every 25 ms from the start; the vibrator stays null
	 * until a(Context) runs.
	 */
	public ImmEmulator() {
		int sdk_version = Build.VERSION.SDK_INT;
		Log.i("ImmEmulator", "Detected Android SDK version " + sdk_version);
		c = new Timer();
		Initialize2();
		c.schedule(new b(this), 0, 25);
	}

	/**
	 * Not synchronized, so two threads racing here can each build an emulator and its own timer.
	 */
	public static ImmEmulator a() {
		if (a == null) {
			// Initialize2 runs once, in the constructor.
			ImmEmulator created = new ImmEmulator();
			a = created;
		}
		return a;
	}

	public final int a(int deviceHandle) {
		return GetDeviceCapabilityInt32(deviceHandle, 3);
	}

	public final int a(int deviceHandle, byte[] buffer, int iterations) {
		return PlayIVTEffect(deviceHandle, buffer, iterations);
	}

	public final void a(int deviceHandle, int handle) {
		StopPlayingEffect(deviceHandle, handle);
	}

	public final void d(int deviceHandle) {
		StopAllPlayingEffects(deviceHandle);
	}

	/**
	 * Throws SecurityException without VIBRATE permission, leaving the vibrator unset.
	 */
	public final void a(Context context) {
		if (context
				.checkCallingOrSelfPermission("android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED)
			throw new SecurityException("Emulator requires VIBRATE permission");
		b = (Vibrator) context.getSystemService("vibrator");
	}

	public final int b() {
		return GetDeviceCount();
	}
	public final int b(int deviceId) {
		return OpenDevice2(deviceId);
	}

	public final int c(int listSize) {
		// Passes a null device list and only the count to the native call.
		return OpenCompositeDevice2(null, listSize);
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			b = null;
			if (c != null) {
				c.cancel();
				c = null;
			}
			Terminate2();
		} catch (Exception e) {
			//fail silently
		} finally {
			super.finalize();
		}
	}
}
