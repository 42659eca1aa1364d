package com.dortara.uhl;

/**
 * Holds effect bytes in the chosen backend's EffectData.
 */
public final class EffectBuffer {
	private EffectData data;

	/**
	 * Stores bytes into data before keeping it, so a null data throws NullPointerException.
	 */
	public EffectBuffer(EffectData data, byte[] bytes) {
		data.setBytes(bytes);
		this.data = data;
	}

	public final byte[] getBytes() {
		return data.getBytes();
	}

	public final Object getNativeData() {
		return data.getNativeData();
	}
}
