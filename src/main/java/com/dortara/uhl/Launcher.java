package com.dortara.uhl;

import android.content.Context;
import android.util.Log;

import com.dortara.uhl.emulator.EmulatorDevice;
import com.dortara.uhl.emulator.EmulatorEffectData;
import com.dortara.uhl.emulator.EmulatorVibeWrapper;
import com.dortara.uhl.legacy.LegacyDevice;
import com.dortara.uhl.legacy.LegacyEffectData;
import com.dortara.uhl.legacy.LegacyVibeWrapper;
import com.dortara.uhl.reflection.ReflectionDevice;
import com.dortara.uhl.reflection.ReflectionEffectData;
import com.dortara.uhl.reflection.ReflectionVibeWrapper;

/**
 * The launcher the game creates: opens the first haptics backend that works, in the order
 * reflection (TouchSense 3.4), legacy (3.3), emulator, and plays the effects of its set on it.
 */
public final class Launcher {
	// The effect set's data is not in the files; this empty set stands in for it.
	private static final byte[] EFFECTS = new byte[0];
	private static final String[] NAMES = { "TouchSense 3.4 reflection", "TouchSense 3.3 legacy", "emulator" };
	private DeviceWrapper device = null;
	private EffectBuffer buffer = null;

	/**
	 * A backend is taken when its vibe initializes and counts a device and its composite device
	 * opens; one that throws on the way is skipped. Throws RuntimeException when none opens.
	 */
	public Launcher(Context context) {
		// Stops at the first backend that opens; i picks the same backend for the vibe, the device
		// and the effect data.
		for (int i = 0; device == null && i < NAMES.length; i++) {
			try {
				ImmVibeWrapper vibe = i == 0 ? new ReflectionVibeWrapper() : i == 1 ? new LegacyVibeWrapper() : new EmulatorVibeWrapper();
				vibe.initialize();
				if (vibe.getDeviceCount() > 0) {
					DeviceWrapper opened = i == 0 ? new ReflectionDevice() : i == 1 ? new LegacyDevice() : new EmulatorDevice();
					// Opened before buffer and device are set, so an open that throws leaves both
					// as they were and the next backend is tried.
					opened.openComposite(context);
					buffer = new EffectBuffer(i == 0 ? new ReflectionEffectData() : i == 1 ? new LegacyEffectData() : new EmulatorEffectData(), EFFECTS);
					// Set last: the loop ends only once every step for this backend has succeeded.
					device = opened;
					Log.i("com.dortara.uhl.Launcher", "Haptics backend opened: " + NAMES[i]);
				}
			} catch (RuntimeException | LinkageError e) {
				// LinkageError: a missing class or native library (NoClassDefFoundError, UnsatisfiedLinkError).
				Log.w("com.dortara.uhl.Launcher", "Haptics backend skipped: " + NAMES[i] + ": " + e.getMessage());
			}
		}
		if (device == null)
			throw new RuntimeException("no haptic device");
	}

	/**
	 * Plays the effect with this index of the set.
	 */
	public final void play(int index) {
		// Neither device nor buffer is null here, since the constructor throws when no backend
		// opens.
		device.playEffect(buffer, index);
	}

	/**
	 * Stops every effect that plays.
	 */
	public final void stopAll() {
		device.stopAllEffects();
	}
}
