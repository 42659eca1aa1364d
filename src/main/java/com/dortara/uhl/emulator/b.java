package com.dortara.uhl.emulator;

import com.dortara.uhl.EffectData;

/**
 * Wraps the emulator implementation of the effect data interface.
 * 
 */
public final class b implements EffectData {
	private com.dortara.uhl.emulator.internal.c a = null;
	public b() {}
	@Override
	public final Object getNativeData() {
		return a;
	}
	/**
	 * Each call replaces the stored effect data with a new wrapper around the given buffer.
	 */
	@Override
	public final void setBytes(byte[] buffer) {
		a = new com.dortara.uhl.emulator.internal.c(buffer);
	}
	/**
	 * Throws NullPointerException if called before a buffer has been set.
	 */
	@Override
	public final byte[] getBytes() {
		return a.a();
	}
}
