/*
 * Plays the classic game and its hardcore and pure variants as a player would, through Host touch
 * events on tile centres. play() reaches a running ClassicGameScene from the menu, and kinds()
 * rewrites tile types so only chosen cells can chain. drag() sends one finger gesture and waits
 * out the release, while lit() reads the private highlighted flag. Tests often call clearTypes and
 * addType(60) so refilled tiles are kind 60 and can be told apart. They then run Host.frames long
 * enough for falls, freezes and fades before checking positions.
 */
package com.rentezo.hextacy.lite.board;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.lite.ClassicGameScene;
import com.rentezo.hextacy.lite.HardcoreModeScreen;
import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.Host;
import com.rentezo.hextacy.lite.PureModeScreen;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.dialog.ScoreEntryDialog;
import com.dortara.uhl.Launcher;
import com.rentezo.hextacy.lite.services.GameAudio;
import com.rentezo.hextacy.lite.services.Preferences;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

/** The classic game as the player meets it: from the menu, dragging over tiles, to the end. */
@RunWith(RobolectricTestRunner.class)
public class ClassicGameTest {
	/**
	 * Set by play() or directly by a test; drag and Host.tap dispatch to it, so it must be
	 * assigned before either is used.
	 */
	private HextacyActivity game;

	/** New game, then Normal, in the main menu. */
	private ClassicGameScene play() throws Exception {
		game = Host.startGame();
		Host.newGame(game);
		return (ClassicGameScene) game.v();
	}

	/** Gives every tile a kind of its own (no chain), then the cells (column, index) kind k. */
	private static Tile[][] kinds(Screen s, int k, int... cells) {
		Tile[][] t = s.board.getTiles();
		// Types count up from 100 across the board, so a full board of 27 gets distinct kinds 100
		// to 126, above every kind the tests assign.
		int n = 100;
		for (Tile[] column : t)
			for (Tile tile : column)
				tile.setType(n++);
		// cells holds (column, index) pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < cells.length; i += 2)
			t[cells[i]][cells[i + 1]].setType(k);
		return t;
	}

	/** One finger: down on the first tile, over the others, up; then the release is handled. */
	private void drag(Tile... tiles) throws Exception {
		Host.touch(game, ACTION_DOWN, tiles[0].getCenterX(), tiles[0].getCenterY());
		// Moves go over every tile including the first, and the finger lifts on the last.
		for (Tile t : tiles)
			Host.touch(game, ACTION_MOVE, t.getCenterX(), t.getCenterY());
		Tile last = tiles[tiles.length - 1];
		Host.touch(game, ACTION_UP, last.getCenterX(), last.getCenterY());
		// The release is handled in real time, so drag waits for it before the caller asserts.
		Host.released();
	}

	private static boolean lit(Tile t) throws Exception {
		Field f = Tile.class.getDeclaredField("highlighted");
		// setAccessible is needed because highlighted is private to Tile.
		f.setAccessible(true);
		return f.getBoolean(t);
	}

	@Test
	public void newGameFromTheMenuStartsLevelOneOnAFullBoard() throws Exception {
		ClassicGameScene s = play();
		assertEquals(27, s.board.countTiles());
		assertTrue(s.board.isFull());
		assertEquals(1, s.level);
		assertEquals(0, s.score);
		assertFalse(s.gameOver);
	}

	@Test
	public void chainIsRemovedTilesFallAndTheNextLevelFreezesAndRefills() throws Exception {
		ClassicGameScene s = play();
		// Only cells (0,2), (0,3) and (0,4) share kind 50, so the drag removes exactly three tiles
		// and no chain remains; after addType the refills are kind 60.
		Tile[][] t = kinds(s, 50, 0, 2, 0, 3, 0, 4);
		s.board.clearTypes();
		s.board.addType(60);
		s.level = 11;
		s.score = 1000;
		// The two tiles above the chain are kept to check that they fall by three cells.
		Tile top = t[0][0], second = t[0][1];
		float[] y = new float[5];
		for (int i = 0; i < 5; i++)
			y[i] = t[0][i].getCenterY();

		drag(t[0][2], t[0][3], t[0][4]);
		assertEquals(24, s.board.countTiles());
		// With indices 2 to 4 of column 0 removed, the tiles at 0 and 1 are already at 3 and 4 in
		// the array, before any animation runs.
		assertSame(top, t[0][3]);
		assertSame(second, t[0][4]);
		// No chain left: level 11 scores (30 - 24) * 25 * 2 and rises to 12.
		assertEquals(1300, s.score);
		assertEquals(12, s.level);

		// After 2000 ms the fall is done, the fallen top tile and t[3][2] are frozen, and column 0
		// is refilled at its three top cells.
		Host.frames(2000);
		assertEquals(y[4], second.getCenterY(), 0.01f);
		assertTrue(top.isFrozen());
		assertEquals(0.4f, t[3][2].o(), 0.01f);
		assertTrue(t[3][2].isFrozen());
		assertTrue(s.board.isFull());
		// Each refill is kind 60, unfrozen and drawn at the y that the tile at that index had
		// before the drag.
		for (int i = 0; i < 3; i++) {
			assertEquals(60, t[0][i].type);
			assertFalse(t[0][i].isFrozen());
			assertEquals(y[i], t[0][i].getCenterY(), 0.01f);
		}
	}

	@Test
	public void pairIsOnlyDeselectedAndAFullBoardWithoutChainEndsInScoreEntry() throws Exception {
		ClassicGameScene s = play();
		Tile[][] t = kinds(s, 1, 2, 3, 2, 4);
		t[4][0].setType(9);
		Tile a = t[2][3], b = t[2][4];

		// A blaster left on the full board keeps the game going.
		drag(a, b);
		// A pair is too short to remove: both tiles stay in place, nothing stays selected or
		// highlighted, and the level stays 1.
		assertSame(a, t[2][3]);
		assertSame(b, t[2][4]);
		assertTrue(s.board.getSelected().isEmpty());
		assertFalse(lit(a) || lit(b));
		assertFalse(s.gameOver);
		assertEquals(1, s.level);

		// Kind 99 is unique on the board, so with no blaster and no chain the same drag ends the
		// game and removes nothing.
		t[4][0].setType(99);
		s.score = 50;
		drag(a, b);
		assertTrue(s.gameOver);
		assertEquals(27, s.board.countTiles());

		// A tap at 160, 240 on the ended game, its release and 600 ms of fade bring up the score
		// entry popup, whose second child shows the score 50 set above.
		Host.tap(game, 160, 240);
		Host.released();
		Host.frames(600);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof ScoreEntryDialog);
		assertTrue(d.isShowing());
		LinearLayout content = d.findViewById(R.id.popupContent);
		assertEquals("50", ((TextView) content.getChildAt(1)).getText().toString());

		// New game restarts the scene.
		content.getChildAt(3).performClick();
		Host.frames(100);
		// Robolectric's removeDialog forgets the dialog without dismissing it.
		assertNull(shadowOf(game).getDialogById(2));
		assertFalse(s.gameOver);
		assertEquals(0, s.score);
		assertEquals(1, s.level);
		assertTrue(s.board.isFull());
		// A new board holds new Tile objects, so the old one at (2,3) is gone.
		assertNotSame(a, t[2][3]);
	}

	@Test
	public void blasterClearsItsColumnAndBombUnfreezes() throws Exception {
		ClassicGameScene s = play();
		// Kind 9 at (2,2) is the tile dragged alone; kind 10 goes to (2,0), the tile named bomb.
		Tile[][] t = kinds(s, 9, 2, 2);
		t[2][0].setType(10);
		Tile bomb = t[2][0], blaster = t[2][2];
		s.board.clearTypes();
		s.board.addType(60);

		drag(blaster);
		// Right after the drag all 27 tiles are still there; after 350 ms column 2 holds only the
		// bomb.
		assertEquals(27, s.board.countTiles());
		Host.frames(350);
		assertEquals(Arrays.asList(bomb), s.board.getColumnTiles(2));

		Host.frames(2000);
		// Within 2000 ms the bomb reaches index 4, the board is full again and t[0][0] has been
		// frozen.
		assertSame(bomb, t[2][4]);
		assertTrue(s.board.isFull());
		assertTrue(t[0][0].isFrozen());

		drag(bomb);
		assertFalse(s.board.containsType(10));
		// Cells may be null right after the bomb is removed, before any refill, so only present
		// tiles are checked.
		for (Tile[] column : t)
			for (Tile tile : column)
				assertTrue(tile == null || !tile.isFrozen());
		Host.frames(400);
		// 400 ms later t[0][0].o() is back at 1.
		assertEquals(1f, t[0][0].o(), 0.01f);
	}

	@Test
	public void dragExtendsOnlyToTouchingFreeTilesOfTheSameKind() throws Exception {
		ClassicGameScene s = play();
		TileBoard b = s.board;
		// Kind 50 goes to (0,0), (0,2), (1,0), (1,1), (1,2) and (2,0); (1,0) is then frozen and
		// (2,1) set to 9. From (0,0), each refused extension returns -1 and each accepted one
		// returns the new selection length.
		Tile[][] t = kinds(s, 50, 0, 0, 0, 2, 1, 0, 1, 1, 1, 2, 2, 0);
		t[1][0].setFrozen(true);
		t[2][1].setType(9);
		assertTrue(b.select(x(t[0][0]), y(t[0][0])));
		// Refused are (0,1), which is of another kind, (1,0), which is frozen, and (0,2) and
		// (1,2), which are of kind 50 but not reached from the chain's end at (0,0).
		for (Tile no : new Tile[] {t[0][2], t[1][2], t[1][0], t[0][1]})
			assertEquals(-1, b.extendSelection(x(no), y(no)));
		assertEquals(2, b.extendSelection(x(t[1][1]), y(t[1][1])));
		// After (1,1), the 9 at (2,1) is refused, yet (2,0) of kind 50 extends the chain to 3.
		assertEquals(-1, b.extendSelection(x(t[2][1]), y(t[2][1])));
		assertEquals(3, b.extendSelection(x(t[2][0]), y(t[2][0])));

		b.clearSelection(b.getSelected());
		// With the selection cleared the board still has a chain; freezing (1,1) alone takes it
		// away.
		assertTrue(b.hasAvailableChain());
		t[1][1].setFrozen(true);
		assertFalse(b.hasAvailableChain());
	}

	/**
	 * Truncated to int because select and extendSelection take int coordinates.
	 */
	private static int x(Tile t) {
		return (int) t.getCenterX();
	}

	private static int y(Tile t) {
		return (int) t.getCenterY();
	}

	@Test
	public void hardcoreModeLimitsASelectionToThreeTiles() throws Exception {
		game = Host.startGame();
		// The hardcore screen is built and set with a() directly instead of through the menu;
		// reset runs before kinds so the rigged types are not replaced.
		HardcoreModeScreen s = new HardcoreModeScreen(game, new GameAudio(game));
		game.a(s);
		s.reset();
		Tile[][] t = kinds(s, 50, 0, 1, 0, 2, 0, 3, 0, 4);
		Tile fourth = t[0][4];
		// Four tiles of kind 50 are dragged, yet only three are removed (27 - 3 = 24), and the
		// fourth stays at (0,4).
		drag(t[0][1], t[0][2], t[0][3], fourth);
		assertEquals(24, s.board.countTiles());
		assertSame(fourth, t[0][4]);
	}

	/** Clears a chain of four at level 4 and tells whether level 5 brought a blaster. */
	private boolean blasterAtLevelFive(ClassicGameScene s) throws Exception {
		// Runs the same steps on any scene: four tiles of kind 50 are removed at level 4 (27 - 4 =
		// 23), then 2000 ms pass to reach level 5 and a full board. Refills are kind 60 and
		// kinds() left no 9, so any 9 on the board came with the new level.
		game.a(s);
		s.reset();
		Tile[][] t = kinds(s, 50, 0, 1, 0, 2, 0, 3, 0, 4);
		s.board.clearTypes();
		s.board.addType(60);
		s.level = 4;
		drag(t[0][1], t[0][2], t[0][3], t[0][4]);
		assertEquals(23, s.board.countTiles());
		Host.frames(2000);
		assertEquals(5, s.level);
		assertTrue(s.board.isFull());
		return s.board.containsType(9);
	}

	@Test
	public void pureModeAddsNoBlasterAtLevelFiveWhereTheNormalGameDoes() throws Exception {
		game = Host.startGame();
		GameAudio audio = new GameAudio(game);
		// Both scenes share one activity and GameAudio; blasterAtLevelFive sets each one with a()
		// and resets it.
		assertTrue(blasterAtLevelFive(new ClassicGameScene(game, audio)));
		assertFalse(blasterAtLevelFive(new PureModeScreen(game, audio)));
	}

	@Test
	public void subtleVibrationRunsTheVibratorOnATileAndOffCallsNoHaptics() throws Exception {
		ClassicGameScene s = play();
		Launcher haptics = game.haptics;
		game.haptics = null; // vibration is off: any call to the haptics would throw
		Tile tile = s.board.getTiles()[2][2];
		Host.tap(game, tile.getCenterX(), tile.getCenterY());
		Host.released();

		// Haptics are restored and soft vibration switched on before reset, then the same cell is
		// tapped again.
		game.haptics = haptics;
		Preferences.setVibrateSoftEnabled(true, game);
		s.reset();
		ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
		tile = s.board.getTiles()[2][2];
		Host.tap(game, tile.getCenterX(), tile.getCenterY());
		// The vibrator is polled in real time for up to 2000 ms while the main looper runs, so the
		// assertion does not depend on exactly when it starts.
		Host.waitFor(2000, vibrator::isVibrating);
		assertTrue(vibrator.isVibrating());
		Host.released();
	}
}
