package com.dortara.uhl.e.a;

import com.dortara.android.ImmVibe;

public final class a {
	private static a a = null;
	private ImmVibe b = null;

	private a() {
		b = new ImmVibe();
	}

	/**
	 * Lazily creates the single shared instance and initializes its vibe before publishing it, so
	 * no caller sees an uninitialized one.
	 */
	public static synchronized a a() {
		if (a == null) {
			a created = new a();
			created.b.initialize();
			a = created;
		}

		return a;
	}

	/**
	 * Returns a fresh, uninitialized instance that is never the shared one, so finalize never
	 * terminates it.
	 */
	public static a b() {
		return new a();
	}

	public final ImmVibe c() {
		return b;
	}

	@Override
	public final void finalize() {
		if (this == a)
			b.terminate();
	}
}
