/*
 * Stand-in for the Rokon engine's coloured rectangle (not the real engine), with only the members
 * the game calls. It keeps position, size, colour and alpha, and animates fades and moves on the
 * engine clock; nothing is drawn.
 */
package com.stickycoding.rokon;

public class ad extends au {
	/** Position. */
	public float K, L;
	/** Size. */
	public float n, o;
	/** True while a move runs. */
	public boolean J;
	/** True while a fade runs. */
	public boolean k;

	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;

	private float fadeFrom, fadeTo;
	private long fadeStart;
	private int fadeTime;

	private float moveFromX, moveFromY, moveToX, moveToY;
	private long moveStart;
	private int moveTime;

	public ad(float x, float y, float width, float height) {
		K = x;
		L = y;
		n = width;
		o = height;
	}

	public float a() {
		return K;
	}

	public float b() {
		return L;
	}

	public float v() {
		return n;
	}

	public float w() {
		return o;
	}

	public void c(float x, float y) {
		K = x;
		L = y;
	}

	public void b(float width, float height) {
		n = width;
		o = height;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Sets the alpha at once, ending any fade. */
	public void d(float alpha) {
		this.alpha = alpha;
		k = false;
	}

	public float o() {
		return alpha;
	}

	/** Fades to alpha over ms milliseconds. */
	public void a(float alpha, int ms) {
		fade(alpha, ms);
	}

	/** Fades to alpha over ms milliseconds; the easing type is not modelled (linear). */
	public void a(float alpha, int ms, int type) {
		fade(alpha, ms);
	}

	/** Moves to (x, y) over ms milliseconds; the easing type is not modelled (linear). */
	public void a(float x, float y, int ms, int type) {
		if (ms <= 0) {
			K = x;
			L = y;
			J = false;
			return;
		}
		moveFromX = K;
		moveFromY = L;
		moveToX = x;
		moveToY = y;
		moveStart = h.now();
		moveTime = ms;
		J = true;
	}

	public void l() {
		visible = false;
	}

	public void m() {
		visible = true;
	}

	public boolean n() {
		return visible;
	}

	/** True while a move or a fade runs. */
	public boolean e() {
		return J || k;
	}

	public int f() {
		return 0;
	}

	// Private, so that the overridable fades above do not call each other.
	private void fade(float target, int ms) {
		if (ms <= 0) {
			alpha = target;
			k = false;
			return;
		}
		fadeFrom = alpha;
		fadeTo = target;
		fadeStart = h.now();
		fadeTime = ms;
		k = true;
	}

	@Override
	void step(long now) {
		if (k) {
			float done = (now - fadeStart) / (float) fadeTime;
			if (done >= 1) {
				alpha = fadeTo;
				k = false;
			} else if (done > 0) {
				alpha = fadeFrom + (fadeTo - fadeFrom) * done;
			}
		}
		if (J) {
			float done = (now - moveStart) / (float) moveTime;
			if (done >= 1) {
				K = moveToX;
				L = moveToY;
				J = false;
			} else if (done > 0) {
				K = moveFromX + (moveToX - moveFromX) * done;
				L = moveFromY + (moveToY - moveFromY) * done;
			}
		}
	}
}
