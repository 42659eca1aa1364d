package com.dortara.uhl.emulator.internal;

/**
 * Normalized form of effect data used
 * by Emulator devices to control vibrator playback.
 * 
 */
public final class c {
	private byte[] a;
	/**
	 * Keeps the caller's array as is; later changes to it change the effect.
	 */
	public c(byte[] buffer) { this.a = buffer; }
	public final byte[] a() { return a; }
}
