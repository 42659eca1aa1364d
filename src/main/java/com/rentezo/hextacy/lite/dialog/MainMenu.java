package com.rentezo.hextacy.lite.dialog;

import com.rentezo.hextacy.lite.board.Textures;
import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;

/**
 * Main menu: four columns that slide between each other, plus one of two corner buttons.
 */
public final class MainMenu {
	private bj background;
	private MenuColumn mainColumn;
	private MenuColumn settingsColumn;
	private MenuColumn gameColumn;
	private MenuColumn infoColumn;
	private MenuColumn activeColumn;
	private MenuItem startButton;
	private MenuItem continueButton;
	private ExclusiveButtonGroup selector;
	private boolean startFirst;

	/**
	 * The layout numbers are scaled by dividing by bgmultiplier; screenTranslate is the base x for
	 * every column.
	 */
	public MainMenu(final float bgmultiplier, final int screenWidth, final int screenHeight, final boolean startGameOnPress, final boolean pureModePurchased, final int screenTranslate) {
		this.background = new bj(0, 0, Textures.headerMain.g(), Textures.headerMain.h());
		this.background.a(Textures.headerMain);
		this.background.K = screenTranslate;
		this.background.L = 90.0f / bgmultiplier;

		this.mainColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.mainColumn.addButton(new MenuItem(Textures.newGameButton, 0));
		this.mainColumn.addButton(new MenuItem(Textures.hiscoresButton, 1));
		// Ids are returned by handleTouch; 0, 1, 6 and 4 switch columns, and the rest go to the
		// caller.
		this.mainColumn.addButton(new MenuItem(Textures.optionsButton, 6));
		this.mainColumn.addButton(new MenuItem(Textures.aboutButton, 2));
		this.mainColumn.addButton(new MenuItem(Textures.creditsButton, 3));

		this.infoColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.infoColumn.addButton(new MenuItem(Textures.colorsButton, 41));
		this.infoColumn.addButton(new MenuItem(Textures.soundButton, 40));
		this.infoColumn.addButton(new MenuItem(Textures.vibrationsButton, 42));
		this.infoColumn.addSpaced(new MenuItem(Textures.backButton, 4));

		this.settingsColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.settingsColumn.addButton(new MenuItem(Textures.normalButton, 10));
		this.settingsColumn.addDimmed(new DimmableButton(Textures.labelNormal));
		// With pure mode not purchased, the hardcore and pure buttons and labels are created
		// dimmed.
		this.settingsColumn.addButton(new MenuItem(Textures.hardcoreButton, 11, !pureModePurchased));
		this.settingsColumn.addDimmed(new DimmableButton(Textures.labelHardcore, !pureModePurchased));
		this.settingsColumn.addButton(new MenuItem(Textures.pureButton, 12, !pureModePurchased));
		this.settingsColumn.addDimmed(new DimmableButton(Textures.labelPure, !pureModePurchased));
		this.settingsColumn.addSpaced(new MenuItem(Textures.backButton, 4));

		this.gameColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.gameColumn.addButton(new MenuItem(Textures.normalButton, 20));
		this.gameColumn.addButton(new MenuItem(Textures.hardcoreButton, 21, !pureModePurchased));
		this.gameColumn.addButton(new MenuItem(Textures.pureButton, 22, !pureModePurchased));
		this.gameColumn.addSpaced(new MenuItem(Textures.resetButton, 5));
		this.gameColumn.addButton(new MenuItem(Textures.backButton, 4));

		this.activeColumn = this.mainColumn;

		this.startButton = new MenuItem(Textures.speakerOnButton, 31);
		this.continueButton = new MenuItem(Textures.speakerOffButton, 30);
		// Both corner buttons share one spot 72 by 63 units from the bottom right; which one is
		// shown is set by startFirst.
		this.startButton.K = screenWidth - 72.0f / bgmultiplier;
		this.startButton.L = screenHeight - 63.0f / bgmultiplier;
		this.continueButton.K = screenWidth - 72.0f / bgmultiplier;
		this.continueButton.L = screenHeight - 63.0f / bgmultiplier;

		this.startFirst = startGameOnPress;
		this.selector = new ExclusiveButtonGroup(bgmultiplier);
		// The first button bound to the selector depends on startGameOnPress.
		if (startGameOnPress) {
			selector.bindButtons(startButton, continueButton);
		} else {
			selector.bindButtons(continueButton, startButton);
		}
		
		// Only the main column starts visible; the others start clear and off to the right.
		this.mainColumn.setAlpha(1.0f);
		this.settingsColumn.setAlpha(0.0f);
		this.gameColumn.setAlpha(0.0f);
		this.infoColumn.setAlpha(0.0f);
		
		this.settingsColumn.hideRight();
		this.gameColumn.hideRight();
		this.infoColumn.hideRight();
	}

	/**
	 * Touches go only to the active column and the selector, so hidden columns never react.
	 */
	public final void updateTouch(final int screenX, final int screenY) {
		this.activeColumn.press(screenX, screenY);
		this.selector.press(screenX, screenY);
	}

	public final void draw(final bd drawer) {
		drawer.a(0, background);
		this.mainColumn.attachTo(drawer);
		this.settingsColumn.attachTo(drawer);
		this.gameColumn.attachTo(drawer);
		this.infoColumn.attachTo(drawer);
		this.selector.attachTo(drawer);
	}

	public final boolean isSlidingIn() {
		return this.mainColumn.isPressed();
	}

	public final void resetToMain() {
		this.activeColumn = this.mainColumn;
		this.mainColumn.setAlpha(0.0f);
		this.settingsColumn.setAlpha(0.0f);
		this.gameColumn.setAlpha(0.0f);
		this.infoColumn.setAlpha(0.0f);

		this.mainColumn.showAtStart();
		
		this.settingsColumn.hideRight();
		this.gameColumn.hideRight();
		this.infoColumn.hideRight();
	}

	public final void releaseTouch(final int screenX, final int screenY) {
		this.activeColumn.moveTo(screenX, screenY);
		this.selector.moveTo(screenX, screenY);
	}
	
	/**
	 * Selector release is checked first and wins over the column when both report.
	 */
	public final int handleTouch(final int screenX, final int screenY) {
		final int ret1 = this.selector.release(screenX, screenY);
		final int ret2 = this.activeColumn.release(screenX, screenY);

		// -1: no selector button was released, so the column decides
		if (ret1 == -1) {
			// Each switch fades and slides the current column out and the target in, then makes
			// the target active.
			switch (ret2) {
			case 0:
				this.activeColumn.fadeOut();
				this.settingsColumn.fadeIn();
				this.activeColumn.slideOutLeft();
				this.settingsColumn.slideIn();
				activeColumn = this.settingsColumn;
				break;
			case 1:
				this.activeColumn.fadeOut();
				this.gameColumn.fadeIn();
				this.activeColumn.slideOutLeft();
				this.gameColumn.slideIn();
				activeColumn = this.gameColumn;
				break;
			case 6:
				this.activeColumn.fadeOut();
				this.infoColumn.fadeIn();
				this.activeColumn.slideOutLeft();
				this.infoColumn.slideIn();
				activeColumn = this.infoColumn;
				break;
			case 4:
				this.activeColumn.fadeOut();
				this.mainColumn.fadeIn();
				// Back slides out to the right, the reverse of the leftward slide used going
				// forward.
				this.activeColumn.slideOutRight();
				this.mainColumn.slideIn();
				activeColumn = this.mainColumn;
				break;
			}
			// Non-switching ids, and -1 for no hit, pass through to the caller.
			return ret2;
		} else {
			return ret1;
		}
	}
	
	public final void show() {
		if (this.startFirst) {
			this.startButton.a(1.0f, 500);
		} else {
			this.continueButton.a(1.0f, 500);
		}
		this.activeColumn.fadeIn();
		background.a(1.0f, 500);	
	}
	
	public final void hide() {
		this.startButton.a(0.0f, 500);
		this.continueButton.a(0.0f, 500);
		this.activeColumn.fadeOut();
		background.a(0.0f, 500);
	}
	
	public final boolean isFullyHidden() {
		// Depends on the background fading with the rest, so it signals that the menu is fully
		// hidden.
		return this.background.o() == 0.0f;
	}
	
	public final void goBackToMain() {
		// No-op when already on the main column, which avoids fading main out and in again.
		if (activeColumn != mainColumn) {
			this.activeColumn.fadeOut();
			this.mainColumn.fadeIn();
			this.activeColumn.slideOutRight();
			this.mainColumn.slideIn();
			activeColumn = this.mainColumn;
		}
	}

	/**
	 * Only flips startFirst, which picks the corner button that show() fades in.
	 */
	public final void enableInput() {
		this.startFirst = true;
	}

	public final void disableInput() {
		this.startFirst = false;
	}
}
