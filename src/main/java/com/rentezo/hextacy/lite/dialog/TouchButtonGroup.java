/*
 * Tracks at most one selected MenuItem across a touch sequence. press picks the first item in
 * insertion order whose o() is nonzero and whose box contains the point, moveTo keeps that item or
 * swaps to another as the point moves, and release clears the selection and returns the item's f()
 * value, or -1. Subclasses such as ExclusiveButtonGroup widen the hit area through touchSlop.
 */
package com.rentezo.hextacy.lite.dialog;

import com.stickycoding.rokon.bd;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Group of menu items that handles touches as one unit. A press highlights the
 * item under the touch point, moveTo follows the touch and release returns the
 * id of the selected item, or -1 when none is selected.
 */
public class TouchButtonGroup {

	/**
	 * Raw list; only MenuItem objects are added, through addButton, and every loop casts back to
	 * MenuItem.
	 */
	protected ArrayList buttons = new ArrayList();
	protected int touchSlop = 0;	
	protected float density;

	private MenuItem selected;

	public TouchButtonGroup(float density) {
		this.density = density;
	}

	/**
	 * The point must lie strictly inside the box, widened on each side by touchSlop / density;
	 * with touchSlop 30 and density 1.5 the margin is 20. With touchSlop 0, points exactly on an
	 * edge miss.
	 */
	private boolean isHit(final MenuItem button, final int x, final int y) {
		final int buttonX = (int) button.a();
		final int buttonY = (int) button.b();
		final int width = (int) button.v();
		final int height = (int) button.w();

		return x > buttonX - touchSlop / density
				&& x < buttonX + width + touchSlop / density
				&& y > buttonY - touchSlop / density
				&& y < buttonY + height + touchSlop / density;
	}

	private MenuItem findButtonAt(final int x, final int y) {
		for (final Iterator it = buttons.iterator(); it.hasNext();) {
			final MenuItem button = (MenuItem) it.next();
			if (button.o() != 0.0F && isHit(button, x, y)) {
				return button;
			}
		}

		return null;
	}

	/**
	 * After an earlier press or moveTo, calls a(1.0F, 1.0F, 1.0F) on the item, forgets it and
	 * returns its f() value.
	 */
	public int release(final int x, final int y) {
		if (selected == null) {
			return -1;
		} else {
			selected.a(1.0F, 1.0F, 1.0F);
			int selectedId = selected.f();
			selected = null;

			return selectedId;
		}
	}

	public void setAlpha(float alpha) {
		for (final Iterator it = buttons.iterator(); it.hasNext();) {
			final MenuItem button = (MenuItem) it.next();
			button.d(alpha);
		}
	}

	public void addButton(final MenuItem button) {
		buttons.add(button);
	}

	public void attachTo(final bd zone) {
		for (final Iterator it = buttons.iterator(); it.hasNext();) {
			final MenuItem button = (MenuItem) it.next();
			zone.a(0, button);
		}
	}

	/**
	 * Reports only the first item's isActive() and returns false when the group is empty.
	 */
	public final boolean isPressed() {
		if (buttons.size() == 0) {
			return false;
		}

		return ((MenuItem) buttons.get(0)).isActive();
	}

	public void fadeIn() {
		for (final Iterator it = buttons.iterator(); it.hasNext();) {
			final MenuItem button = (MenuItem) it.next();
			button.a(1.0F, 500);
		}
	}

	public final void press(final int x, final int y) {
		if (selected != null) {
			selected.a(1.0F, 1.0F, 1.0F);
		}

		selected = findButtonAt(x, y);
		if (selected != null) {
			selected.highlight();
		}
	}

	public void fadeOut() {
		for (final Iterator it = buttons.iterator(); it.hasNext();) {
			final MenuItem button = (MenuItem) it.next();
			button.a(0.0F, 500);
		}
	}

	/**
	 * If the point is still inside the selected item's box, nothing changes and highlight is not
	 * called again; otherwise the old item is reset and whatever is under the point, if anything,
	 * becomes the selection.
	 */
	public final void moveTo(final int x, final int y) {
		if (selected == null) {
			selected = findButtonAt(x, y);
			if (selected != null) {
				selected.highlight();
			}
		} else {
			if (!isHit(selected, x, y)) {
				selected.a(1.0F, 1.0F, 1.0F);
				selected = findButtonAt(x, y);

				if (selected != null) {
					selected.highlight();
				}
			}
		}
	}
}
