/*
 * Sends touch input to a MainMenu board and acts on the code returned when an element is released.
 * a, b and c truncate the coordinates to int and pass them to press, moveTo and release, but only
 * while input is unlocked. Picking a difficulty locks input and hides the board. d waits for the
 * board to be fully hidden, then unlocks input, passes the difficulty to setState and resets the
 * board. inSubMenu tracks sub-menu navigation for callers.
 */
package com.rentezo.hextacy.lite.dialog;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.services.Preferences;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.bd;

public final class TouchController extends bd {
	private HextacyActivity activity;
	private MainMenu board;
	/**
	 * inputLocked is set only by the difficulty codes and cleared only in d, so touches are
	 * ignored while the board hides.
	 */
	private boolean inputLocked = false, inSubMenu = false;
	/**
	 * Holds 0, 1 or 2 from codes 10 to 12, and is read in d.
	 */
	private int difficulty;

	public TouchController(HextacyActivity activity_) {
		super(1, 30);
		activity = activity_;
		board = new MainMenu(activity.getScale(), (int)RokonActivity.s(), (int)RokonActivity.t(), Preferences.isSoundEnabled(activity), activity.isRunning(), activity.offsetX);
		board.draw(this);
	}

	@Override
	public void a(float x, float y, int index) {
		if (!inputLocked)
			board.press((int)x, (int)y);
	}

	@Override
	public void b(float x, float y, int index) {
		if (!inputLocked)
			board.moveTo((int)x, (int)y);
	}

	@Override
	public void c(float x, float y, int index) {
		if (!inputLocked) {
			// The menu returns a code for the element that was released
			switch (board.release((int)x, (int)y)) {
				// Codes 0, 1 and 6 open a sub-menu, and code 4 goes back from it.
				case 0:
					inSubMenu = true;
					break;
				case 1:
					inSubMenu = true;
					break;
				case 2:
					activity.showInstructions();
					break;
				case 3:
					activity.showCredits();
					break;
				case 4:
					inSubMenu = false;
					break;
				case 5:
					activity.showResetProgress();
					break;
				case 6:
					inSubMenu = true;
					break;
				// Codes 10 to 12 choose difficulty 0 to 2; for 11 and 12, isRunning() being true
				// opens the purchase dialog and keeps input unlocked.
				case 10:
					inputLocked = true;
					board.hide();
					difficulty = 0;
					break;
				case 11:
					if (activity.isRunning()) activity.showPurchaseDialog();
					else {
						inputLocked = true;
						board.hide();
						difficulty = 1;
					}
					break;
				case 12:
					if (activity.isRunning()) activity.showPurchaseDialog();
					else {
						inputLocked = true;
						board.hide();
						difficulty = 2;
					}
					break;
				// Codes 20 to 22 open hiscore table 0 to 2; 21 and 22 show the purchase dialog
				// instead while isRunning() is true.
				case 20:
					activity.showHiscores(0);
					break;
				case 21:
					if (activity.isRunning()) activity.showPurchaseDialog();
					else activity.showHiscores(1);
					break;
				case 22:
					if (activity.isRunning()) activity.showPurchaseDialog();
					else activity.showHiscores(2);
					break;
				case 30:
					activity.enableSound();
					break;
				case 31:
					activity.disableSound();
					break;
				case 40:
					activity.showSoundOptions();
					break;
				case 41:
					activity.showColorBlindOptions();
					break;
				case 42:
					activity.showVibrationOptions();
					break;
			}
		}
	}

	@Override
	public void d() {
		// After a difficulty choice the state change waits until the hide has finished, checked on
		// every call.
		if (inputLocked && board.isFullyHidden()) {
			inputLocked = false;
			activity.setState(difficulty);
			board.resetToMain();
			// The board is back on its main page after the reset, so the sub-menu flag is cleared
			// with it.
			inSubMenu = false;
		}
	}

	@Override
	public void h() {
	}

	public void showBoard() {
		board.show();
	}

	public void setSoundOn() {
		board.setSoundOn();
	}

	public void setSoundOff() {
		board.setSoundOff();
	}

	public boolean isInSubMenu() {
		return inSubMenu;
	}

	public boolean isBoardAnimating() {
		return board.isSlidingIn();
	}

	public void resetBoard() {
		// Does nothing while the board is sliding in. The sub-menu flag is cleared only together
		// with the reset.
		if (!board.isSlidingIn()) {
			board.goBackToMain();
			inSubMenu = false;
		}
	}

	@Override
	public void i() {
	}
}
