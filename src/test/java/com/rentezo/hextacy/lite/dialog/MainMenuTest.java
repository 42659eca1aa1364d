package com.rentezo.hextacy.lite.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rentezo.hextacy.lite.ClassicGameScene;
import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.Host;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.services.ScoreStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main menu on md (game units): buttons at x 52..268, main column rows New game 166, Hiscores
 * 220, Options 274, About 328, Credits 382 (44 high); tapped at their middles.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private HextacyActivity game;

	/** Taps a button that switches columns, and waits out the slide. */
	private void go(float y) {
		Host.tap(game, 160, y);
		Host.frames(600);
	}

	/** Taps a button that shows a popup; checks it is shown as dialog id. */
	private Dialog open(float y, int id) {
		Host.tap(game, 160, y);
		// Enough frames for the tap to reach the scene and the popup to show.
		Host.frames(50);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The popup must be shown under this id, because close() checks that the same id is gone
		// afterwards.
		assertSame(dialog, shadowOf(game).getDialogById(id));
		return dialog;
	}

	/** Back on the popup removes it under its own id (and resumes the engine). */
	private void close(Dialog dialog, int id) {
		dialog.onBackPressed();
		assertNull(shadowOf(game).getDialogById(id));
	}

	/**
	 * Depth-first, with the view itself checked first. isInstance also picks up subclasses, such
	 * as EditText for TextView.
	 */
	private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	/**
	 * Texts in layout order. A content dialog gives exactly one, its title.
	 */
	private static List<String> texts(Dialog dialog) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : views(dialog.findViewById(android.R.id.content), TextView.class,
				new ArrayList<TextView>()))
			texts.add(view.getText().toString());
		return texts;
	}

	private void assertContent(Dialog dialog, String title) {
		assertTrue(dialog instanceof ContentDialog);
		assertEquals(Arrays.asList(title), texts(dialog));
	}

	@Test
	public void columnsOpenAndBackReturnsToMain() throws Exception {
		game = Host.startGame();
		go(296); // Options
		Dialog dialog = open(188, 12); // Colours
		assertTrue(dialog instanceof ColorBlindDialog);
		close(dialog, 12);
		// Each column has its Back button at its own height: 380 under Options, 434 under
		// Hiscores, 452 under New game.
		go(380); // Back
		go(242); // Hiscores
		dialog = open(188, 5); // Normal
		assertTrue(dialog instanceof HighScoreDialog);
		close(dialog, 5);
		// The hardware back key also leaves a column and slides back to the main menu.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		Host.frames(600);
		Host.newGame(game);
		assertTrue(game.v() instanceof ClassicGameScene);
	}

	@Test
	public void eachButtonOpensItsOwnPopup() throws Exception {
		game = Host.startGame();
		Dialog dialog = open(350, 0); // About
		assertContent(dialog, "Instructions");
		close(dialog, 0);
		dialog = open(404, 1); // Credits
		assertContent(dialog, "Credits");
		close(dialog, 1);
		go(242); // Hiscores
		dialog = open(380, 8); // Reset
		assertTrue(dialog instanceof ResetProgressDialog);
		close(dialog, 8);
		go(434); // Back
		go(296); // Options
		dialog = open(242, 11); // Sound
		assertTrue(dialog instanceof SoundOptionsDialog);
		close(dialog, 11);
		dialog = open(188, 12); // Colours
		assertTrue(dialog instanceof ColorBlindDialog);
		close(dialog, 12);
		dialog = open(296, 13); // Vibrations
		assertTrue(dialog instanceof DifficultyDialog);
		close(dialog, 13);
	}

	/** The Lite check: hardcore and pure offer the full version and start nothing. */
	private void assertPurchase(float y) {
		// Hardcore and Pure both show popup id 10, and neither starts a game.
		Dialog dialog = open(y, 10);
		assertContent(dialog, "Full version");
		close(dialog, 10);
		// After the slide time a started game would have replaced the menu scene.
		Host.frames(700);
		assertTrue(game.v() instanceof TouchController);
	}

	@Test
	public void hardcoreAndPureShowThePurchaseDialog() throws Exception {
		game = Host.startGame();
		// Hardcore's row starts at 244 and Pure's at 322, so they are tapped at 266 and 344.
		go(188); // New game: Hardcore 244, Pure 322
		assertPurchase(266);
		assertPurchase(344);
		go(452); // Back
		go(242); // Hiscores: Hardcore 220, Pure 274
		assertPurchase(242);
		assertPurchase(296);
	}

	@Test
	public void hiscoresListLocalScoresAndGlobalTabIsLite() throws Exception {
		// Stored before the game starts, so the popup reads it from the table.
		ScoreStore store = new ScoreStore(RuntimeEnvironment.getApplication()).open();
		store.addScore(550, "Tester", "HexFreeze");
		store.close();
		game = Host.startGame();
		go(242); // Hiscores
		HighScoreDialog dialog = (HighScoreDialog) open(188, 5); // Normal
		List<String> expected = new ArrayList<String>();
		// The defaults run from 1000 down to 100. 550 enters at place 6 and pushes 100 out of the
		// ten shown. Each row gives three texts: place, name, score.
		int[] scores = {1000, 900, 800, 700, 600, 550, 500, 400, 300, 200};
		for (int place = 1; place <= 10; place++)
			expected.addAll(Arrays.asList(Integer.toString(place),
					place == 6 ? "Tester" : "No name", Integer.toString(scores[place - 1])));
		assertEquals(expected, texts(dialog));

		// The second ImageButton in the popup is the Global tab.
		views(dialog.findViewById(R.id.popupContent), ImageButton.class,
				new ArrayList<ImageButton>()).get(1).performClick(); // Global
		List<String> global = texts(dialog);
		assertEquals(1, global.size());
		assertTrue(global.get(0).startsWith(
				"Online leaderboards are not available in the Lite version"));
		// no request: neither its progress bar nor the list it would fill is shown
		assertNull(dialog.progressBar.getParent());
		assertNull(dialog.globalScoresList.getParent());
	}
}
