package com.rentezo.hextacy.lite;

import com.rentezo.hextacy.lite.services.GameAudio;

/**
 * Classic game scene without special tiles.
 */
public final class PureModeScreen extends ClassicGameScene {

	public PureModeScreen(final HextacyActivity activity, final GameAudio sound) {
		super(activity, sound);
		this.mode = "HexFreezePure";
	}

	/**
	 * Empty on purpose: this mode queues no special tiles.
	 */
	@Override
	protected final void queueSpecialTile() {
	}
}
