package com.dortara.uhl.emulator;

import com.dortara.uhl.r;

/**
 * Used to control Emulator effect playback.
 * 
 */
public final class d implements r {
	private com.dortara.uhl.emulator.internal.d a = null;

	/**
	 * Wraps an emulator effect handle; a() stops that effect.
	 */
	public d(com.dortara.uhl.emulator.internal.d effect) {
		this.a = effect;
	}

	@Override
	public final void a() {
		a.a();
	}
}
