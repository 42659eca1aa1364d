package com.dortara.uhl.vibe;

import com.dortara.android.ImmVibe;

public final class ImmVibeManager {
	private static ImmVibeManager a = null;
	private ImmVibe b = null;

	private ImmVibeManager() {
		b = new ImmVibe();
	}

	/**
	 * Lazily creates the single shared instance and initializes its vibe before publishing it, so
	 * no caller sees an uninitialized one.
	 */
	public static synchronized ImmVibeManager getInstance() {
		if (a == null) {
			ImmVibeManager created = new ImmVibeManager();
			created.b.initialize();
			a = created;
		}

		return a;
	}

	/**
	 * Returns a fresh, uninitialized instance that is never the shared one, so finalize never
	 * terminates it.
	 */
	public static ImmVibeManager createNew() {
		return new ImmVibeManager();
	}

	public final ImmVibe getImmVibe() {
		return b;
	}

	@Override
	public final void finalize() {
		if (this == a)
			b.terminate();
	}
}
