package com.dortara.uhl.emulator.internal;

import java.util.TimerTask;

/**
 * A TimerTask that lets the native driver update the vibrator periodically.
 * 
 */
final class b extends TimerTask {
	private ImmEmulator a;
	b(ImmEmulator emulator) {
		this.a = emulator;
	}
	/**
	 * Runs on the timer thread; the vibrator may still be null before a context is set.
	 */
	@Override
	public final void run() {
		a.DriverUpdate(a.b);
	}
}
