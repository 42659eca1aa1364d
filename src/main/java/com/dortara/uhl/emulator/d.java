package com.dortara.uhl.emulator;

import com.dortara.uhl.PlayingEffect;

/**
 * Used to control Emulator effect playback.
 * 
 */
public final class d implements PlayingEffect {
	private com.dortara.uhl.emulator.internal.d a = null;

	/**
	 * Wraps an emulator effect handle; stop() stops that effect.
	 */
	public d(com.dortara.uhl.emulator.internal.d effect) {
		this.a = effect;
	}

	@Override
	public final void stop() {
		a.a();
	}
}
