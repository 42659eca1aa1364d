/*
 * Holds the effect bytes, wrapped in an EmulatorEffectBytes that getNativeData returns for the
 * emulator device to play.
 */
package com.dortara.uhl.emulator;

import com.dortara.uhl.EffectData;
import com.dortara.uhl.emulator.internal.EmulatorEffectBytes;

/**
 * Wraps the emulator implementation of the effect data interface.
 * 
 */
public final class EmulatorEffectData implements EffectData {
	/**
	 * Stays null until setBytes runs, so getBytes called before that throws NullPointerException.
	 */
	private EmulatorEffectBytes effectData = null;
	public EmulatorEffectData() {}
	@Override
	public final Object getNativeData() {
		return effectData;
	}
	@Override
	public final void setBytes(byte[] buffer) {
		effectData = new EmulatorEffectBytes(buffer);
	}
	@Override
	public final byte[] getBytes() {
		return effectData.getBytes();
	}
}
