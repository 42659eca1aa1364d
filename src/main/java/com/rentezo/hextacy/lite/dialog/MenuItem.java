/*
 * Touchable menu sprite that carries the id release reports, through the overridden f(). It uses
 * the same half-alpha dimming as DimmableButton, so a fade to 1.0 stops at 0.5 while dimmed.
 */
package com.rentezo.hextacy.lite.dialog;

import com.stickycoding.rokon.at;
import com.stickycoding.rokon.bj;
import com.stickycoding.rokon.w;

public final class MenuItem extends bj {
	private boolean dimmed = false;
	private int id;
	
	public MenuItem(final at texture, final int id) {
		super(0, 0, texture.g(), texture.h());
		this.id = id;
		this.a(texture);
		this.dimmed = false;
	}
	
	public MenuItem(final at texture, final int id, final boolean dimmed) {
		super(0, 0, texture.g(), texture.h());
		this.id = id;
		this.a(texture);
		// Stored negated: false dims the item and applies d(0.5f) at once, while true leaves it at
		// full.
		this.dimmed = !dimmed;
		if (this.dimmed)
			this.d(0.5f);
	}

	@Override
	public final void a(final float alpha, final int time) {
		if (this.dimmed)
			super.a(0.5f * alpha, time);
		else
			super.a(alpha, time);
	}
	
	@Override
	public final void a(final float alpha, final int time, final int delay) {
		if (this.dimmed)
			super.a(0.5f * alpha, time, delay);
		else
			super.a(alpha, time, delay);
	}
	
	public final void highlight() {
		this.a(1.0f, 0.4f, 0.0f);
	}
	
	@Override
	public final int f() {
		return this.id;
	}
	
	/**
	 * Logs J, then returns true if either J or k is set.
	 */
	public final boolean isActive() {
		w.b(Boolean.toString(this.J) );
		return this.J || this.k;
	}
}
