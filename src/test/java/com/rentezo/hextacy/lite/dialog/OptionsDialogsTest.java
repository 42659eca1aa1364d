/*
 * Drives the options popups and the hiscore reset popup through taps in the menu, then checks
 * their effects on the "HextacyPreferences" preferences, the music player, the vibrator, the dealt
 * tiles and the three score tables. menu taps a main-menu button, waits 600 frames for the column
 * to slide in, taps a row and waits 50 frames for the popup. click presses a popupContent child by
 * its index, so these tests depend on the child order of each popup layout. tileTypes reads the
 * board through reflection.
 */
package com.rentezo.hextacy.lite.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.rentezo.hextacy.lite.Host;
import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.board.Screen;
import com.rentezo.hextacy.lite.board.Tile;
import com.rentezo.hextacy.lite.board.TileBoard;
import com.rentezo.hextacy.lite.services.ScoreStore;
import com.rentezo.hextacy.lite.services.SoundPlayer;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class OptionsDialogsTest {
	/**
	 * The three score tables that Reset all restores.
	 */
	private static final String[] TABLES = { "HexFreeze", "HexFreezeHardcore", "HexFreezePure" };
	/**
	 * Taps use game units. X is the middle of the button column. RESET is the fifth row, which is
	 * Reset in the hiscores column and Back in the options column.
	 */
	private static final float X = 160, MAIN_HISCORES = 242, MAIN_OPTIONS = 296, ROW1 = 188,
			ROW2 = 242, ROW3 = 296, RESET = 380;

	/** Taps a main-menu button, then a button of the column it slides in, and returns the popup. */
	private static Dialog menu(HextacyActivity game, float column, float row) {
		Host.tap(game, X, column);
		Host.frames(600);
		Host.tap(game, X, row);
		Host.frames(50);
		return ShadowDialog.getLatestDialog();
	}

	private static void click(Dialog dialog, int index) {
		((ViewGroup) dialog.findViewById(R.id.popupContent)).getChildAt(index).performClick();
	}

	private static SharedPreferences prefs(HextacyActivity game) {
		return game.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
	}

	private static Set<Integer> tileTypes(HextacyActivity game) throws Exception {
		// Reflection on the private board field of Screen, so renaming that field breaks this
		// helper.
		Field board = Screen.class.getDeclaredField("board");
		board.setAccessible(true);
		Set<Integer> types = new HashSet<>();
		for (Tile[] row : ((TileBoard) board.get(game.v())).getTiles())
			for (Tile tile : row)
				types.add(tile.type);
		return types;
	}

	@Test
	public void colourBlindChoiceIsStoredAndDealsItsKindsAtTheNextReset() throws Exception {
		HextacyActivity game = Host.startGame();
		Dialog dialog = menu(game, MAIN_OPTIONS, ROW1);
		assertTrue(dialog instanceof ColorBlindDialog);
		// Child 1 turns colour-blind tiles on, and the choice is stored at once, before the popup
		// closes.
		click(dialog, 1);
		assertTrue(prefs(game).getBoolean("PreferenceColorBlind", false));
		dialog.onBackPressed();
		assertNull(shadowOf(game).getDialogById(12));
		Host.tap(game, X, RESET); // Back
		Host.frames(600);
		Host.newGame(game);
		assertTrue(game.v() instanceof Screen);
		Set<Integer> types = tileTypes(game);
		// With colour-blind on, a new board deals only types 7, 0 and 6. containsAll is used
		// because a deal need not show every type.
		assertTrue(types.toString(), Set.of(7, 0, 6).containsAll(types));

		// Reopens the colour popup directly by its id, 12, without going back through the menu.
		game.showDialog(12);
		click(ShadowDialog.getLatestDialog(), 0);
		assertFalse(prefs(game).getBoolean("PreferenceColorBlind", true));
		((Screen) game.v()).reset();
		types = tileTypes(game);
		// After a reset with colour-blind off, only types 7, 1 and 3 are dealt.
		assertTrue(types.toString(), Set.of(7, 1, 3).containsAll(types));
	}

	@Test
	public void musicOnAndOffIsStoredAndStartsOrReleasesThePlayer() throws Exception {
		HextacyActivity game = Host.startGame();
		Dialog dialog = menu(game, MAIN_OPTIONS, ROW2);
		assertTrue(dialog instanceof SoundOptionsDialog);
		click(dialog, 1);
		assertFalse(prefs(game).getBoolean("PreferenceMusic", true));
		// Music off leaves no player.
		assertNull(SoundPlayer.getPlayer());
		// Sound is turned off in the preferences so that music on alone is shown not to start the
		// player.
		prefs(game).edit().putBoolean("PreferenceSound", false).commit();
		click(dialog, 0);
		assertTrue(prefs(game).getBoolean("PreferenceMusic", false));
		assertNull(SoundPlayer.getPlayer());
		prefs(game).edit().putBoolean("PreferenceSound", true).commit();
		click(dialog, 0);
		// With both music and sound on, the player starts and loops.
		assertTrue(SoundPlayer.getPlayer().isPlaying());
		assertTrue(SoundPlayer.getPlayer().isLooping());
	}

	@Test
	public void vibrationChoiceIsStoredAndSubtleOrDistinctReachTheVibrator() throws Exception {
		HextacyActivity game = Host.startGame();
		ShadowVibrator vibrator = shadowOf((Vibrator) game.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
		Dialog dialog = menu(game, MAIN_OPTIONS, ROW3);
		assertTrue(dialog instanceof DifficultyDialog);
		// Button 0 is distinct (stored as PreferenceVibrateHard), button 1 is subtle
		// (PreferenceVibrateSoft) and button 2 is off.
		for (int button = 0; button < 3; button++) { // distinct, subtle, off
			click(dialog, button);
			// Waits longer for the two buttons that should start a pulse.
			Host.waitFor(button < 2 ? 2000 : 150, vibrator::isVibrating);
			// Each default is the opposite of the expected value, so a missing key fails the
			// check. For example, at button 1 the expected value is true and the default is false.
			assertEquals(button == 1, prefs(game).getBoolean("PreferenceVibrateSoft", button != 1));
			assertEquals(button == 0, prefs(game).getBoolean("PreferenceVibrateHard", button != 0));
			assertEquals(button < 2, vibrator.isVibrating());
			Host.frames(100); // the pulse ends
		}
	}

	/**
	 * Lists a table as "name score," per row, in the order queryScores gives.
	 */
	private static String rows(HextacyActivity game, String table) {
		ScoreStore store = new ScoreStore(game).open();
		StringBuilder rows = new StringBuilder();
		Cursor cursor = store.queryScores(table);
		while (cursor.moveToNext())
			rows.append(cursor.getString(0)).append(' ').append(cursor.getInt(1)).append(',');
		cursor.close();
		store.close();
		return rows.toString();
	}

	@Test
	public void resetAllRestoresTheDefaultRowsAndCancelKeepsThem() throws Exception {
		HextacyActivity game = Host.startGame();
		ScoreStore store = new ScoreStore(game).open();
		for (String table : TABLES)
			store.addScore(5000, "Ann", table);
		store.close();
		Dialog dialog = menu(game, MAIN_HISCORES, RESET);
		assertTrue(dialog instanceof ResetProgressDialog);
		// Cancel closes the popup, and the check below shows that every table still has Ann 5000
		// above the default top of 1000.
		click(dialog, 1); // Cancel
		assertNull(shadowOf(game).getDialogById(8));
		for (String table : TABLES)
			assertTrue(rows(game, table).startsWith("Ann 5000,No name 1000,"));
		Host.tap(game, X, RESET);
		Host.frames(50);
		// The first argument is read before the assignment, so this compares the old popup with
		// the new one and shows that a fresh popup opened.
		assertNotSame(dialog, dialog = ShadowDialog.getLatestDialog());
		click(dialog, 0); // Reset all
		assertNull(shadowOf(game).getDialogById(8));
		String defaults = "";
		// Builds ten rows, 1000 down to 100 in steps of 100. An exact match proves the Ann rows
		// are gone.
		for (int score = 1000; score > 0; score -= 100)
			defaults += "No name " + score + ",";
		for (String table : TABLES)
			assertEquals(defaults, rows(game, table));
	}
}
