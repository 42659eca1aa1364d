package com.dortara.uhl;

/**
 * Effect bytes in the form one backend plays them.
 */
public interface EffectData {
	/**
	 * The emulator device casts this value to its own bytes type.
	 */
	Object getNativeData();

	void setBytes(byte[] bytes);

	byte[] getBytes();
}
