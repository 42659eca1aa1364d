package com.rentezo.hextacy.lite;

import com.rentezo.hextacy.lite.services.GameAudio;

/**
 * Classic game scene with the touch step turned off.
 */
public final class PureModeScreen extends ClassicGameScene {

	public PureModeScreen(final HextacyActivity activity, final GameAudio sound) {
		super(activity, sound);
		this.title = "HexFreezePure";
	}

	/**
	 * Empty on purpose: this mode skips the base class's pending-touch handling.
	 */
	@Override
	protected final void isTouchPending() {
	}
}
