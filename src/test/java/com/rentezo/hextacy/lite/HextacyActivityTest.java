/*
 * Drives the game activity under Robolectric through Host: engine scale and size at several screen
 * qualifiers, music across start, pause and resume, and the sound preference stored as
 * "PreferenceSound" in "HextacyPreferences". That preference is switched either by tapping the
 * speaker or from the in-game popup, and the tests also check what the menu and back keys do.
 * Every test starts from Host.startGame, which has already run 100 ms of frames. Each then
 * advances the main looper in fixed steps so animations and fades finish before it asserts.
 */
package com.rentezo.hextacy.lite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rentezo.hextacy.lite.board.Textures;
import com.rentezo.hextacy.lite.dialog.SoundDialog;
import com.rentezo.hextacy.lite.dialog.TouchController;
import com.rentezo.hextacy.lite.services.SoundPlayer;
import com.stickycoding.rokon.RokonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HextacyActivityTest {

	@Before
	public void noPlayerLeftOver() {
		// The music player is a static of the game; one left by an earlier test would be resumed.
		SoundPlayer.release();
	}

	/**
	 * Null means no player exists, as after the sound is switched off; a paused player also counts
	 * as not playing.
	 */
	private static boolean musicPlaying() {
		MediaPlayer player = SoundPlayer.getPlayer();
		return player != null && player.isPlaying();
	}

	/**
	 * unset is what getBoolean returns when the key was never written; callers pass the opposite
	 * of the value they expect, so a missing write fails the assertion.
	 */
	private static boolean soundPreference(boolean unset) {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE)
				.getBoolean("PreferenceSound", unset);
	}

	/**
	 * Sends only the key-down event, then runs 50 ms of frames so its effects show before the
	 * caller checks.
	 */
	private static void key(HextacyActivity game, int code) {
		game.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		Host.frames(50);
	}

	private static void assertEngine(HextacyActivity game, float scale, float width, float height,
			int offsetX, int bgLeftWidth) {
		assertTrue(game.v() instanceof TouchController);
		assertEquals(scale, game.getScale(), 0);
		// The 0.01 tolerance is needed because the default width is fractional: 320 * 480 / 470f
		// is about 326.81.
		assertEquals(width, RokonActivity.s(), 0.01);
		assertEquals(height, RokonActivity.t(), 0.01);
		assertEquals(offsetX, game.offsetX);
		assertEquals(bgLeftWidth, Textures.bgLeft.g());
	}

	@Test
	public void startsMdEngineWithMenuAndMusic() throws Exception {
		HextacyActivity game = Host.startGame();
		assertEngine(game, 1.5f, 320 * 480 / 470f, 480, 0, 32);
		assertTrue(musicPlaying());
		// onPause must stop the music, and SoundPlayer.resume must start it again without a new
		// activity.
		game.onPause();
		assertFalse(musicPlaying());
		SoundPlayer.resume();
		assertTrue(musicPlaying());
	}

	@Test
	@Config(qualifiers = "w240dp-h360dp")
	public void ldBelow320px() throws Exception {
		assertEngine(Host.startGame(), 2, 240, 360, 0, 24);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void ldWiderThanTwoToThreeIsCentred() throws Exception {
		// The expected offset of 15 is half the 30 units by which the width of 270 exceeds the
		// qualifier's 240.
		assertEngine(Host.startGame(), 2, 270, 360, 15, 24);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void hdFrom480pxTallerThanTwoToThree() throws Exception {
		assertEngine(Host.startGame(), 1, 480, 800, 0, 48);
	}

	@Test
	public void storedSoundOffStartsNoMusic() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("HextacyPreferences",
				Context.MODE_PRIVATE).edit().putBoolean("PreferenceSound", false).commit();
		Host.startGame();
		assertNull(SoundPlayer.getPlayer());
	}

	@Test
	public void speakerSwitchesSoundOffAndOn() throws Exception {
		HextacyActivity game = Host.startGame();
		// The speaker is tapped 28 units in from s() and 24 up from 480; the same point switches
		// the sound off on the first tap and on again on the second.
		float x = RokonActivity.s() - 28, y = 480 - 24;
		Host.tap(game, x, y);
		Host.frames(50);
		assertFalse(soundPreference(true));
		// Switching off releases the player rather than pausing it.
		assertNull(SoundPlayer.getPlayer());
		Host.tap(game, x, y);
		Host.frames(50);
		assertTrue(soundPreference(false));
		assertTrue(musicPlaying());
	}

	private static int shownButton(ViewGroup content) {
		// Exactly one child is required, so a popup showing both buttons fails here; the result is
		// the resource id the button's drawable was created from.
		assertEquals(1, content.getChildCount());
		return shadowOf(((ImageButton) content.getChildAt(0)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void soundPopupOffersTheOppositeAndSwitches() throws Exception {
		HextacyActivity game = Host.startGame();
		Host.newGame(game);
		key(game, KeyEvent.KEYCODE_MENU);
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(R.id.popupContent);
		// The popup offers the opposite of the current state: with sound on it shows the sound-off
		// button, and each click both switches the state and swaps the button in place.
		assertEquals(R.drawable.popbtnsoundoff, shownButton(content));
		content.getChildAt(0).performClick();
		assertFalse(soundPreference(true));
		assertNull(SoundPlayer.getPlayer());
		assertEquals(R.drawable.popbtnsoundon, shownButton(content));
		content.getChildAt(0).performClick();
		assertTrue(soundPreference(false));
		assertTrue(musicPlaying());
		assertEquals(R.drawable.popbtnsoundoff, shownButton(content));
	}

	@Test
	public void inGameMenuKeyOpensSoundPopupAndBackFadesToMenu() throws Exception {
		HextacyActivity game = Host.startGame();
		key(game, KeyEvent.KEYCODE_MENU);
		// On the main menu the menu key opens no dialog; the popup appears only once a game is
		// running.
		assertNull(ShadowDialog.getLatestDialog());
		Host.newGame(game);
		assertTrue(game.v() instanceof ClassicGameScene);
		key(game, KeyEvent.KEYCODE_MENU);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup instanceof SoundDialog);
		assertTrue(popup.isShowing());
		// The popup is the activity's managed dialog with id 4, and back removes it from there
		// rather than only hiding it.
		assertSame(popup, shadowOf(game).getDialogById(4));
		popup.onBackPressed();
		assertNull(shadowOf(game).getDialogById(4));
		// Back in the game does not leave at once: v() stays a ClassicGameScene until 600 ms of
		// frames have run, and only then is it a TouchController again.
		key(game, KeyEvent.KEYCODE_BACK);
		assertTrue(game.v() instanceof ClassicGameScene);
		Host.frames(600);
		assertTrue(game.v() instanceof TouchController);
	}

	@Test
	public void backKeyReturnsToMainColumnThenFinishes() throws Exception {
		HextacyActivity game = Host.startGame();
		// The same point Host.newGame taps first, so the column it slides in is shown without a
		// mode being chosen.
		Host.tap(game, 160, 188);
		Host.frames(600);
		key(game, KeyEvent.KEYCODE_BACK);
		// The first back only starts the return to the main column, so the activity keeps running.
		assertFalse(game.isFinishing());
		// ignored while the main column slides back in
		key(game, KeyEvent.KEYCODE_BACK);
		assertFalse(game.isFinishing());
		Host.frames(600);
		key(game, KeyEvent.KEYCODE_BACK);
		// From the main column, back finishes the activity.
		assertTrue(game.isFinishing());
	}
}
