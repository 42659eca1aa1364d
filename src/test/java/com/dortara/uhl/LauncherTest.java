package com.dortara.uhl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.rentezo.hextacy.lite.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void opensTheEmulatorAfterTheLegacyDeviceRefusesItsKeysThenPlaysAndStops() throws Exception {
		// Grants VIBRATE so the emulator can drive the vibrator; the second test skips this on
		// purpose.
		Host.prepare();
		Context app = RuntimeEnvironment.getApplication();
		Launcher haptics = new Launcher(app);
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.dortara.uhl.Launcher"))
			log.append(item.msg).append('\n');
		// The reflection backend's message varies, so only its prefix is matched; the legacy
		// backend must fail on its key.
		assertTrue(log.toString(), log.toString().matches("Haptics backend skipped: TouchSense 3.4 reflection: [^\n]*\n"
				+ "Haptics backend skipped: TouchSense 3.3 legacy: invalid licence key\n"
				+ "Haptics backend opened: emulator\n"));
		ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
		haptics.play(24);
		// Vibration may start after play returns, so this polls in real time instead of asserting
		// at once.
		Host.waitFor(2000, vibrator::isVibrating);
		assertTrue(vibrator.isVibrating());
		assertEquals(30, vibrator.getMilliseconds());
		haptics.stopAll();
		Host.waitFor(2000, vibrator::isCancelled);
		assertFalse(vibrator.isVibrating());
	}

	@Test
	public void playingWithoutTheVibratePermissionFails() {
		Launcher haptics = new Launcher(RuntimeEnvironment.getApplication());
		// Without prepare, VIBRATE is not granted and the emulator's setVibrator throws
		// SecurityException.
		assertThrows(SecurityException.class, () -> haptics.play(0));
	}
}
