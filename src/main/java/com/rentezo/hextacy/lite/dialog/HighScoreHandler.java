/*
 * Receives the messages sent by HttpRequest and rebuilds the dialog's online list. what 0 only
 * logs, what 1 logs and prints the Exception in obj, and what 2 parses the String in obj into
 * ScoreEntry objects, hides the progress bar, clears globalScoresList and adds one row per entry.
 * Other codes are ignored.
 */
package com.rentezo.hextacy.lite.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.rentezo.hextacy.lite.data.XmlParser;
import com.rentezo.hextacy.lite.services.Preferences;

import java.util.ArrayList;

final class HighScoreHandler extends Handler {

	private HighScoreDialog dialog;

	HighScoreHandler(HighScoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Log.d("HextacyActivity", "Starting Connection");
			break;
		case 1:
			Log.d("HextacyActivity", "Connection Error");
			((Exception) msg.obj).printStackTrace();
			break;
		case 2:
			Log.d("HextacyActivity", "Connection Succeded");
			ArrayList<ScoreEntry> scores = XmlParser.parseHiscores((String) msg.obj);

			// A null parse result leaves the progress bar showing and the list as
			// requestOnlineScores left it, which is empty.
			if (scores == null) {
				return;
			}

			// Remove the progress bar
			dialog.progressBar.setVisibility(View.INVISIBLE);

			String onlineId = Preferences.getOnlineId(dialog.activity);

			// Remove all previous views and reset the counter before
			// populating the list with scores
			dialog.globalScoresList.removeAllViews();

			// Row ids start at 1 so each row can be placed below the previous one; the third row
			// gets id 3 and a BELOW rule on id 2.
			int index = 1;
			for (ScoreEntry entry : scores) {
				ViewGroup entryRow;
				// Rows whose userId equals the stored online id are drawn highlighted. The place
				// shown is the rank from the response, not the loop index.
				if (!onlineId.equals(entry.userId)) {
					entryRow = dialog.createPlainScoreRow(entry.score,
							entry.name, entry.rank);
				} else {
					entryRow = dialog.createScoreRow(entry.score, entry.name,
							entry.rank, true);
				}

				entryRow.setId(index);
				RelativeLayout.LayoutParams scoreLp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				if (index == 1) {
					scoreLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				} else {
					scoreLp.addRule(RelativeLayout.BELOW, index - 1);
				}
				index++;

				dialog.globalScoresList.addView(entryRow, scoreLp);
			}
			break;
		default:
			break;
		}
	}
}
