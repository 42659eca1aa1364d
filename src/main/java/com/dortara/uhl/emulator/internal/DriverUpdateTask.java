package com.dortara.uhl.emulator.internal;

import java.util.TimerTask;

/**
 * A TimerTask that lets the native driver update the vibrator periodically.
 * 
 */
final class DriverUpdateTask extends TimerTask {
	private ImmEmulator emulator;
	DriverUpdateTask(ImmEmulator emulator) {
		this.emulator = emulator;
	}
	/**
	 * Runs on the timer thread; the vibrator may still be null before a context is set.
	 */
	@Override
	public final void run() {
		// The vibrator field is read again on every run, so a replaced vibrator is picked up.
		emulator.DriverUpdate(emulator.vibrator);
	}
}
