package com.dortara.uhl;

import android.content.Context;

/**
 * A haptic device of one backend; open it with openComposite or openSingle first.
 */
public interface DeviceWrapper {
	/**
	 * The emulator answers with the id it was opened with.
	 */
	int getCapability();

	/**
	 * In the emulator, the returned handle stops just this one effect.
	 */
	PlayingEffect playEffect(EffectBuffer effect, int index);

	void openComposite(Context context);

	void openSingle(Context context, int actuatorIndex);

	void stopAllEffects();
}
