/*
 * Vertical stack of menu sprites that are laid out, faded and slid together. Shown items sit at x
 * columnX + 78/density, and nextY moves down from 249/density as items are added. Only items added
 * through addButton and addSpaced join the touch group; addDimmed items are layout only.
 */
package com.rentezo.hextacy.lite.dialog;

import com.stickycoding.rokon.bd;
import com.stickycoding.rokon.bj;

import java.util.ArrayList;

public final class MenuColumn extends TouchButtonGroup {
	
	/**
	 * After each add, this grows by the added item's w(), so items never overlap.
	 */
	private float nextY = 0;
	private int columnX;
	private ArrayList<bj> items = new ArrayList<bj>();

	public MenuColumn(final float density, final int columnX) {
		super(density);
		this.columnX = columnX;
		nextY = 249.0f / this.density;
	}

	@Override
	public void setAlpha(final float alpha) {
		for (final bj button: this.items) {
			button.d(alpha);
		}
	}
	
	public void addDimmed(final DimmableButton button) {
		// The gap here is zero, so a label sits directly under the button above it. This check
		// uses items, where the other adders check buttons.
		if (this.items.size() != 0)
			nextY += 0.0f / this.density;
		button.K = columnX + 78.0f / this.density; 
		button.L = nextY;
		this.items.add(button);
		nextY += button.w();
	}
	
	@Override
	public void addButton(final MenuItem button) {
		// No gap before the first touch button. With density 1.5, that button sits at y 166 and
		// each later one gets 10 extra.
		if (this.buttons.size() != 0)
			nextY += 15.0f / this.density;
		button.K = columnX + 78.0f / this.density; 
		button.L = nextY;
		this.items.add(button);
		nextY += button.w();
		super.addButton(button);
	}
	
	public void addSpaced(final MenuItem button) {
		if (this.buttons.size() != 0)
			nextY += 60.0f / this.density;
		button.K = columnX + 78.0f / this.density; 
		button.L = nextY;
		this.items.add(button);
		nextY += button.w();
		super.addButton(button);
	}

	@Override
	public void attachTo(final bd scene) {
		for (final bj button : this.items) {
			scene.a(0, button);
		}
	}

	@Override
	public void fadeIn() {
		for (final bj e: items) {
			e.a(1.0f, 500);
		}
	}

	@Override
	public void fadeOut() {
		for (final bj e: items) {
			e.a(0.0f, 500);
		}
	}

	public void slideIn() {
		for (final bj e: items) {
			// Animates only x back to the shown position and keeps each item's current y.
			e.a(columnX + 78.0f / this.density, e.L, 500, 1);
		}
	}

	public void slideOutLeft() {
		for (final bj e: items) {
			// Targets 428/density left of columnX; slideOutRight mirrors this on the right.
			e.a(columnX - 428.0f / this.density, e.L, 500, 1);
		}
	}

	public void slideOutRight() {
		for (final bj e: items) {
			e.a(columnX + 428.0f / this.density, e.L, 500, 1);
		}
	}
	
	/**
	 * Moves items instantly to the spot that slideIn starts from.
	 */
	public void hideRight() {
		for (final bj e: items) {
			e.K = columnX + 428.0f / this.density;
		}
	}

	public void showAtStart() {
		for (final bj e: items) {
			e.K = columnX + 78.0f / this.density;
		}
	}
}
