package com.dortara.uhl.emulator;

import com.dortara.uhl.PlayingEffect;
import com.dortara.uhl.emulator.internal.EmulatorEffect;

/**
 * Used to control Emulator effect playback.
 * 
 */
public final class EmulatorPlayingEffect implements PlayingEffect {
	private EmulatorEffect effect = null;

	/**
	 * Wraps an emulator effect handle; stop() stops that effect.
	 */
	public EmulatorPlayingEffect(EmulatorEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void stop() {
		// A null handle from the constructor throws NullPointerException here, not when the
		// wrapper is built.
		effect.stop();
	}
}
