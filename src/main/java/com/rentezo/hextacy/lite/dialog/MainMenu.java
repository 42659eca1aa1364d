/*
 * Builds and drives the main menu: a header sprite, four button columns (main, new game, high
 * scores, options) and a two-button speaker selector. Touches reach only the active column and the
 * selector. release returns the id of the released button; for column ids 0, 1, 6 and 4 it first
 * cross-fades and slides from the active column to the target column. All columns stay attached to
 * the scene, so switching only moves and fades them. show and hide fade the header, the active
 * column and the speaker button.
 */
package com.rentezo.hextacy.lite.dialog;

import com.rentezo.hextacy.lite.board.Textures;
import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;

public final class MainMenu {
	private bj background;
	private MenuColumn mainColumn;
	private MenuColumn newGameColumn;
	private MenuColumn hiscoresColumn;
	private MenuColumn optionsColumn;
	/**
	 * Column that receives press, moveTo and release. It starts as mainColumn and changes only in
	 * release, resetToMain and goBackToMain.
	 */
	private MenuColumn activeColumn;
	private MenuItem speakerOnButton;
	private MenuItem speakerOffButton;
	private ExclusiveButtonGroup selector;
	/**
	 * Picks the speaker button that show() fades in. It changes only through the constructor and
	 * the two setters.
	 */
	private boolean soundOn;

	/**
	 * bgmultiplier divides every layout constant, so larger values pull items closer together;
	 * screenTranslate is the x of the header and of every column. With bgmultiplier 1.5, the
	 * header sits at y 90 / 1.5 = 60.
	 */
	public MainMenu(final float bgmultiplier, final int screenWidth, final int screenHeight, final boolean soundOn, final boolean pureModePurchased, final int screenTranslate) {
		this.background = new bj(0, 0, Textures.headerMain.g(), Textures.headerMain.h());
		this.background.a(Textures.headerMain);
		this.background.K = screenTranslate;
		this.background.L = 90.0f / bgmultiplier;

		this.mainColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.mainColumn.addButton(new MenuItem(Textures.newGameButton, 0));
		this.mainColumn.addButton(new MenuItem(Textures.hiscoresButton, 1));
		// Ids are returned by release; 0, 1, 6 and 4 switch columns, and the rest go to the
		// caller.
		this.mainColumn.addButton(new MenuItem(Textures.optionsButton, 6));
		this.mainColumn.addButton(new MenuItem(Textures.aboutButton, 2));
		this.mainColumn.addButton(new MenuItem(Textures.creditsButton, 3));

		// Ids 40, 41 and 42 are not handled here and go straight back to the caller; back (4) is
		// added with the wider gap.
		this.optionsColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.optionsColumn.addButton(new MenuItem(Textures.colorsButton, 41));
		this.optionsColumn.addButton(new MenuItem(Textures.soundButton, 40));
		this.optionsColumn.addButton(new MenuItem(Textures.vibrationsButton, 42));
		this.optionsColumn.addSpaced(new MenuItem(Textures.backButton, 4));

		// Each mode button is followed by a label added with addDimmed, which is placed and faded
		// with the column but not added to its touch list.
		this.newGameColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.newGameColumn.addButton(new MenuItem(Textures.normalButton, 10));
		this.newGameColumn.addDimmed(new DimmableButton(Textures.labelNormal));
		// These pass !pureModePurchased, which MenuItem and DimmableButton negate again, so their
		// stored dimmed flag equals pureModePurchased.
		this.newGameColumn.addButton(new MenuItem(Textures.hardcoreButton, 11, !pureModePurchased));
		this.newGameColumn.addDimmed(new DimmableButton(Textures.labelHardcore, !pureModePurchased));
		this.newGameColumn.addButton(new MenuItem(Textures.pureButton, 12, !pureModePurchased));
		this.newGameColumn.addDimmed(new DimmableButton(Textures.labelPure, !pureModePurchased));
		this.newGameColumn.addSpaced(new MenuItem(Textures.backButton, 4));

		this.hiscoresColumn = new MenuColumn(bgmultiplier, screenTranslate);
		this.hiscoresColumn.addButton(new MenuItem(Textures.normalButton, 20));
		this.hiscoresColumn.addButton(new MenuItem(Textures.hardcoreButton, 21, !pureModePurchased));
		this.hiscoresColumn.addButton(new MenuItem(Textures.pureButton, 22, !pureModePurchased));
		// Reset (5) gets the wide gap above it, and back then follows it with the normal gap.
		this.hiscoresColumn.addSpaced(new MenuItem(Textures.resetButton, 5));
		this.hiscoresColumn.addButton(new MenuItem(Textures.backButton, 4));

		this.activeColumn = this.mainColumn;

		// Ids 31 and 30 come back from release through the selector, never through a column.
		this.speakerOnButton = new MenuItem(Textures.speakerOnButton, 31);
		this.speakerOffButton = new MenuItem(Textures.speakerOffButton, 30);
		// Both corner buttons share one spot 72 by 63 units from the bottom right; which one is
		// shown is set by soundOn.
		this.speakerOnButton.K = screenWidth - 72.0f / bgmultiplier;
		this.speakerOnButton.L = screenHeight - 63.0f / bgmultiplier;
		this.speakerOffButton.K = screenWidth - 72.0f / bgmultiplier;
		this.speakerOffButton.L = screenHeight - 63.0f / bgmultiplier;

		this.soundOn = soundOn;
		this.selector = new ExclusiveButtonGroup(bgmultiplier);
		// The first button bound to the selector depends on soundOn.
		if (soundOn) {
			selector.bindButtons(speakerOnButton, speakerOffButton);
		} else {
			selector.bindButtons(speakerOffButton, speakerOnButton);
		}
		
		// Only the main column starts opaque. The others start transparent and parked at columnX +
		// 428 units, where slideIn brings them from.
		this.mainColumn.setAlpha(1.0f);
		this.newGameColumn.setAlpha(0.0f);
		this.hiscoresColumn.setAlpha(0.0f);
		this.optionsColumn.setAlpha(0.0f);
		
		this.newGameColumn.hideRight();
		this.hiscoresColumn.hideRight();
		this.optionsColumn.hideRight();
	}

	/**
	 * Hidden columns never see the touch; only the active column and the selector get it.
	 */
	public final void press(final int screenX, final int screenY) {
		this.activeColumn.press(screenX, screenY);
		this.selector.press(screenX, screenY);
	}

	/**
	 * The header is attached first, then all four columns, then the selector, each with first
	 * argument 0.
	 */
	public final void draw(final bd drawer) {
		drawer.a(0, background);
		this.mainColumn.attachTo(drawer);
		this.newGameColumn.attachTo(drawer);
		this.hiscoresColumn.attachTo(drawer);
		this.optionsColumn.attachTo(drawer);
		this.selector.attachTo(drawer);
	}

	/**
	 * Reports mainColumn.isPressed() whichever column is active.
	 */
	public final boolean isSlidingIn() {
		return this.mainColumn.isPressed();
	}

	/**
	 * Sets every column transparent at once with no fade, snaps main to its resting x and parks
	 * the rest. Nothing here fades main back in; show() does that for the active column.
	 */
	public final void resetToMain() {
		this.activeColumn = this.mainColumn;
		this.mainColumn.setAlpha(0.0f);
		this.newGameColumn.setAlpha(0.0f);
		this.hiscoresColumn.setAlpha(0.0f);
		this.optionsColumn.setAlpha(0.0f);

		this.mainColumn.showAtStart();
		
		this.newGameColumn.hideRight();
		this.hiscoresColumn.hideRight();
		this.optionsColumn.hideRight();
	}

	public final void moveTo(final int screenX, final int screenY) {
		this.activeColumn.moveTo(screenX, screenY);
		this.selector.moveTo(screenX, screenY);
	}
	
	/**
	 * Both groups are released on every call, even when the selector claims the touch. A selector
	 * id other than -1 wins over the column id.
	 */
	public final int release(final int screenX, final int screenY) {
		final int selectorId = this.selector.release(screenX, screenY);
		final int columnId = this.activeColumn.release(screenX, screenY);

		// -1: no selector button was released, so the column decides
		if (selectorId == -1) {
			// Ids 0, 1 and 6 slide the current column out left; 4 (back) slides it out right. Any
			// other id changes nothing and is returned as is. Example: tapping New Game gives
			// columnId 0, newGameColumn becomes active and 0 is returned.
			switch (columnId) {
			case 0:
				this.activeColumn.fadeOut();
				this.newGameColumn.fadeIn();
				this.activeColumn.slideOutLeft();
				this.newGameColumn.slideIn();
				activeColumn = this.newGameColumn;
				break;
			case 1:
				this.activeColumn.fadeOut();
				this.hiscoresColumn.fadeIn();
				this.activeColumn.slideOutLeft();
				this.hiscoresColumn.slideIn();
				activeColumn = this.hiscoresColumn;
				break;
			case 6:
				this.activeColumn.fadeOut();
				this.optionsColumn.fadeIn();
				this.activeColumn.slideOutLeft();
				this.optionsColumn.slideIn();
				activeColumn = this.optionsColumn;
				break;
			case 4:
				this.activeColumn.fadeOut();
				this.mainColumn.fadeIn();
				this.activeColumn.slideOutRight();
				this.mainColumn.slideIn();
				activeColumn = this.mainColumn;
				break;
			}
			return columnId;
		} else {
			return selectorId;
		}
	}
	
	/**
	 * Of the two speaker buttons, only the one matching soundOn is faded in.
	 */
	public final void show() {
		if (this.soundOn) {
			this.speakerOnButton.a(1.0f, 500);
		} else {
			this.speakerOffButton.a(1.0f, 500);
		}
		this.activeColumn.fadeIn();
		background.a(1.0f, 500);	
	}
	
	/**
	 * Both speaker buttons fade out, since either may be showing.
	 */
	public final void hide() {
		this.speakerOnButton.a(0.0f, 500);
		this.speakerOffButton.a(0.0f, 500);
		this.activeColumn.fadeOut();
		background.a(0.0f, 500);
	}
	
	/**
	 * Compares only background.o() with exactly 0.0f; the columns and speaker buttons are not
	 * checked.
	 */
	public final boolean isFullyHidden() {
		return this.background.o() == 0.0f;
	}
	
	/**
	 * Same transition as release with id 4, but it can start from any column. It does nothing when
	 * main is already active.
	 */
	public final void goBackToMain() {
		if (activeColumn != mainColumn) {
			this.activeColumn.fadeOut();
			this.mainColumn.fadeIn();
			this.activeColumn.slideOutRight();
			this.mainColumn.slideIn();
			activeColumn = this.mainColumn;
		}
	}

	/**
	 * Only flips soundOn, which picks the corner button that show() fades in.
	 */
	public final void setSoundOn() {
		this.soundOn = true;
	}

	/**
	 * Counterpart of setSoundOn, with the same effect held until the next show().
	 */
	public final void setSoundOff() {
		this.soundOn = false;
	}
}
