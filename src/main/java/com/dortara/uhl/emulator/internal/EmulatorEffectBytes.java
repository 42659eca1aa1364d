package com.dortara.uhl.emulator.internal;

/**
 * Normalized form of effect data used
 * by Emulator devices to control vibrator playback.
 * 
 */
public final class EmulatorEffectBytes {
	private byte[] bytes;
	/**
	 * Keeps the caller's array as is; later changes to it change the effect.
	 */
	public EmulatorEffectBytes(byte[] buffer) { this.bytes = buffer; }
	/**
	 * Returns the stored array itself, so changes to it change the effect.
	 */
	public final byte[] getBytes() { return bytes; }
}
