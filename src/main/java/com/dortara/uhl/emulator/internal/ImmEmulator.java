/*
 * Drives the native emulator library from Java: loading the class loads the library, and the first
 * getInstance call builds a single object that starts a timer calling the native DriverUpdate
 * every 25 ms with the current vibrator. The public methods pass device handles and arguments
 * straight to native calls. setVibrator must run before the timer has a vibrator to pass, and
 * finalize stops the timer before the native side is terminated.
 */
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
	/**
	 * Package-private so DriverUpdateTask can read it on each tick; it stays null until
	 * setVibrator succeeds.
	 */
	Vibrator vibrator = null;
	private Timer timer = null;
	private static ImmEmulator instance = null;
	static {
		// Runs once when the class is first used; if the library cannot load, class initialization
		// fails and no native method is reachable.
		System.loadLibrary("ImmEmulatorJ");
	}

	final native int DriverUpdate(Vibrator vibrator);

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
	 * until setVibrator(Context) runs.
	 */
	public ImmEmulator() {
		Log.i("ImmEmulator", "Detected Android SDK version " + Build.VERSION.SDK_INT);
		timer = new Timer();
		Initialize2();
		timer.schedule(new DriverUpdateTask(this), 0, 25);
	}

	public static ImmEmulator getInstance() {
		if (instance == null) {
			// Initialize2 runs once, in the constructor.
			instance = new ImmEmulator();
		}
		return instance;
	}

	public final int getCapability(int deviceHandle) {
		// Always asks for capability id 3 on the given handle.
		return GetDeviceCapabilityInt32(deviceHandle, 3);
	}

	public final int playEffect(int deviceHandle, byte[] buffer, int iterations) {
		return PlayIVTEffect(deviceHandle, buffer, iterations);
	}

	public final void stopEffect(int deviceHandle, int handle) {
		StopPlayingEffect(deviceHandle, handle);
	}

	public final void stopAllEffects(int deviceHandle) {
		StopAllPlayingEffects(deviceHandle);
	}

	public final void setVibrator(Context context) {
		// The permission is checked before the service is fetched, so a failed check throws
		// SecurityException and leaves the vibrator unchanged.
		if (context
				.checkCallingOrSelfPermission("android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED)
			throw new SecurityException("Emulator requires VIBRATE permission");
		vibrator = (Vibrator) context.getSystemService("vibrator");
	}

	public final int getDeviceCount() {
		return GetDeviceCount();
	}
	public final int openDevice(int deviceId) {
		return OpenDevice2(deviceId);
	}

	public final int openCompositeDevice(int listSize) {
		// Only the count reaches the native side; the device list is always passed as null.
		return OpenCompositeDevice2(null, listSize);
	}

	@Override
	protected void finalize() throws Throwable {
		// The timer is cancelled before Terminate2, so no further DriverUpdate tick runs against a
		// terminated driver; any exception is swallowed and super.finalize still runs in finally.
		try {
			vibrator = null;
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			Terminate2();
		} catch (Exception e) {
			//fail silently
		} finally {
			super.finalize();
		}
	}
}
