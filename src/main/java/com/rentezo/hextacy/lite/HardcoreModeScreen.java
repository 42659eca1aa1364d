/*
 * Classic game scene played under the mode key "HexFreezeHardcore", calling setSelectionLimit on
 * the board once the parent constructor has built it.
 */
package com.rentezo.hextacy.lite;

import com.rentezo.hextacy.lite.services.GameAudio;

public final class HardcoreModeScreen extends ClassicGameScene {

	public HardcoreModeScreen(final HextacyActivity activity, final GameAudio sound) {
		super(activity, sound);
		this.mode = "HexFreezeHardcore";
		this.board.setSelectionLimit();
	}
}
