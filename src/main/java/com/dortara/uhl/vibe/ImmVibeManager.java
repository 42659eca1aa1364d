/*
 * Keeps one shared ImmVibe whose initialize runs once, inside synchronized getInstance; createNew
 * returns separate, uninitialized managers, and only the shared one terminates its ImmVibe when
 * finalized.
 */
package com.dortara.uhl.vibe;

import com.dortara.android.ImmVibe;

public final class ImmVibeManager {
	private static ImmVibeManager instance = null;
	private ImmVibe immVibe = null;

	private ImmVibeManager() {
		immVibe = new ImmVibe();
	}

	public static synchronized ImmVibeManager getInstance() {
		if (instance == null) {
			ImmVibeManager created = new ImmVibeManager();
			// Initialized before being published to instance, so no caller can get an
			// uninitialized shared manager.
			created.immVibe.initialize();
			instance = created;
		}

		return instance;
	}

	public static ImmVibeManager createNew() {
		return new ImmVibeManager();
	}

	public final ImmVibe getImmVibe() {
		return immVibe;
	}

	@Override
	public final void finalize() {
		if (this == instance)
			immVibe.terminate();
	}
}
