/*
 * Builds ScoreEntryDialog directly against the HexFreeze table and reads its popupContent children
 * by index. Child 1 is the name field in the top ten, or else the score. Child 2 is the Done
 * button, which becomes the result text. Child 4 leads back to the main menu. The tests check how
 * the rank is found from the stored scores, how the name is remembered and stored, and that no
 * score request is queued in Lite.
 */
package com.rentezo.hextacy.lite.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.Host;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.data.RequestQueue;
import com.rentezo.hextacy.lite.services.ScoreStore;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The score entry at the end of a game: rank, name, result and its two ways out. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryDialogTest {

	private static LinearLayout content(Dialog d) {
		return d.findViewById(R.id.popupContent);
	}

	/**
	 * Child 2 holds the result text only once the result is shown.
	 */
	private static String result(Dialog d) {
		return ((TextView) content(d).getChildAt(2)).getText().toString();
	}

	@Test
	public void rankFromTheStoredScoresChoosesNameEntryAndResultText() throws Exception {
		HextacyActivity game = Host.startGame();
		// The table starts with 100..1000; a tie ranks below the stored score.
		int[] scores = {1001, 1000, 850, 750, 101, 100};
		String[] texts = {"Awesome, new top hi score!", "Awesome, 2nd best score ever!",
				"Awesome, 3rd best score ever!", "Awesome, 4th best score ever!",
				"Awesome, 10th best score ever!",
				"Nice job, try again to make it into the hiscore list!"};
		// Against the default 1000..100: 1001 beats 1000 for rank 1, 1000 ties and ranks below it
		// at 2, 850 sits between 900 and 800 at 3, 101 beats 100 at 10, and 100 ties the last row
		// and falls out at 11.
		int[] ranks = {1, 2, 3, 4, 10, 11};
		for (int i = 0; i < scores.length; i++) {
			ScoreEntryDialog d = new ScoreEntryDialog(game, scores[i], "HexFreeze");
			assertEquals(ranks[i], d.rank);
			// Only a top-ten score asks for a name.
			assertEquals(ranks[i] <= 10, content(d).getChildAt(1) instanceof EditText);
			// showResult replaces the name entry with the result, so child 1 then shows the score.
			if (ranks[i] <= 10)
				d.showResult();
			assertEquals(texts[i], result(d));
			assertEquals(Integer.toString(scores[i]),
					((TextView) content(d).getChildAt(1)).getText().toString());
		}
	}

	@Test
	public void doneKeepsTheNameInTheTopTenAndPostsNothingInLite() throws Exception {
		HextacyActivity game = Host.startGame();
		SharedPreferences prefs = game.getSharedPreferences("HextacyPreferences",
				Context.MODE_PRIVATE);
		// Sets an online id, so a global post would be possible if the code made one.
		prefs.edit().putString("OnlineId", "u1").commit();
		// Requests queued for posting are caught here and never started (no network).
		ArrayList<Object> posted = new ArrayList<Object>() {
			@Override
			public boolean isEmpty() {
				return true;
			}
		};
		// Swaps the private pending queue for the catching list through reflection, and the
		// finally block puts the original back.
		Field pending = RequestQueue.class.getDeclaredField("pending");
		pending.setAccessible(true);
		Object kept = pending.get(RequestQueue.getInstance());
		pending.set(RequestQueue.getInstance(), posted);
		try {
			ScoreEntryDialog d = new ScoreEntryDialog(game, 950, "HexFreeze");
			((EditText) content(d).getChildAt(1)).setText("Ann");
			content(d).getChildAt(2).performClick();
			// 950 sits between 1000 and 900, which makes it 2nd.
			assertEquals("Awesome, 2nd best score ever!", result(d));
			assertEquals("Ann", prefs.getString("PreferenceName", ""));

			d = new ScoreEntryDialog(game, 2000, "HexFreeze");
			EditText name = (EditText) content(d).getChildAt(1);
			// The second entry is prefilled with the name stored by the first.
			assertEquals("Ann", name.getText().toString());
			name.setText("Bo");
			content(d).getChildAt(2).performClick();
			assertEquals(0, posted.size());
		} finally {
			pending.set(RequestQueue.getInstance(), kept);
		}

		ScoreStore store = new ScoreStore(game).open();
		Cursor c = store.queryScores("HexFreeze");
		// Two inserts push 100 and 200 out, so the table keeps ten rows and ends at 300.
		assertEquals(10, c.getCount());
		c.moveToFirst();
		assertEquals("Bo", c.getString(0));
		assertEquals(2000, c.getInt(1));
		// Bo 2000 and the default 1000 sit above Ann's 950, so Ann is at position 2.
		c.moveToPosition(2);
		assertEquals("Ann", c.getString(0));
		assertEquals(950, c.getInt(1));
		c.moveToLast();
		assertEquals(300, c.getInt(1));
		c.close();
		store.close();
	}

	@Test
	public void mainMenuFadesBackToTheMenu() throws Exception {
		HextacyActivity game = Host.startGame();
		Host.newGame(game);
		game.showScoreEntry();
		Host.frames(50);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// Child 4 is the main-menu button. The test waits 600 frames for the fade back, and the
		// score entry popup, id 2, is removed.
		content(d).getChildAt(4).performClick();
		Host.frames(600);
		assertTrue(game.v() instanceof TouchController);
		assertNull(shadowOf(game).getDialogById(2));
	}
}
