package com.rentezo.hextacy.lite.dialog;

/**
 * Touch button group of two exclusive buttons: releasing one of them switches
 * which of the two is shown.
 */
public final class ExclusiveButtonGroup extends TouchButtonGroup {

	private MenuItem firstButton;
	private MenuItem secondButton;

	public ExclusiveButtonGroup(float density) {
		super(density);
		// A slop of 30 is divided by the density in isHit, which widens the hit area around both
		// buttons.
		touchSlop = 30;
	}

	@Override
	public final int release(int x, int y) {
		// The base release clears the selection first, and the returned id decides which button to
		// hide.
		int buttonId = super.release(x, y);

		// Update the selection state of the buttons when either is released
		if (buttonId == firstButton.f()) {
			// The released button is set to 0 and the other to 1, so pressing one swaps which of
			// the two is visible.
			firstButton.d(0.0F);
			secondButton.d(1.0F);
		} else if (buttonId == secondButton.f()) {
			firstButton.d(1.0F);
			secondButton.d(0.0F);
		}

		return buttonId;
	}

	public final void bindButtons(MenuItem button1, MenuItem button2) {
		firstButton = button1;
		secondButton = button2;

		// The first button starts visible and the second hidden.
		firstButton.d(1.0F);
		secondButton.d(0.0F);

		addButton(button1);
		addButton(button2);
	}
}
