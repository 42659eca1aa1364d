/*
 * End-of-game popup that first looks up the local rank of the score for the given mode. A top-ten
 * rank shows a name entry with a done button whose listener takes over. Any other rank goes
 * straight to the result view. showResult rebuilds the same content area with the score, a rank
 * message and buttons for a new game or the main menu. submitScore posts a name and score to the
 * online table for the mode.
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.data.HttpRequest;
import com.rentezo.hextacy.lite.services.Preferences;
import com.rentezo.hextacy.lite.services.ScoreStore;
import com.stickycoding.rokon.h;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ScoreEntryDialog extends Dialog {
	private float density;
	private LinearLayout contentLayout;
	private ImageView headerImage;
	/**
	 * These fields are package-visible so the click listeners and submitScore can read the
	 * activity, score and mode.
	 */
	HextacyActivity activity;
	int score, rank;
	String mode;
	ScoreStore scoreDatabase;

	public ScoreEntryDialog(HextacyActivity activity_, int score_, String mode_) {
		super(activity_, R.style.hexPopupStyle);
		Window window = getWindow();
		window.setGravity(Gravity.TOP);
		density = activity_.getResources().getDisplayMetrics().density;
		activity = activity_;
		score = score_;
		mode = mode_;
		LinearLayout layout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.dialog_empty, null);
		contentLayout = (LinearLayout)layout.findViewById(R.id.popupContent);
		headerImage = new ImageView(activity);
		headerImage.setImageResource(R.drawable.popupheadergameover2);
		headerImage.setPadding(0, 0, 0, (int)(40 * density));
		scoreDatabase = new ScoreStore(activity);
		// The score store is opened only for the rank query and closed again before the views are
		// built.
		scoreDatabase.open();
		rank = scoreDatabase.getRank(score, mode);
		scoreDatabase.close();
		setContentView(layout);
		// A scale of 1 gets 50 dp of top padding, and any other scale gets 10 dp.
		if (activity.getScale() == 1)
			layout.setPadding(0, (int)(50 * density), 0, 0);
		else
			layout.setPadding(0, (int)(10 * density), 0, 0);
		// Rank 1 is the best place, as showResult's messages show, so ranks 1 to 10 mean a place
		// in the local list.
		if (rank <= 10) {
			SharedPreferences prefs = activity.getSharedPreferences("HextacyPreferences", Context.MODE_PRIVATE);
			String prefsName = prefs.getString("PreferenceName", "");
			ImageButton confirmButton = new ImageButton(activity);
			confirmButton.setImageResource(R.drawable.popbtndone);
			confirmButton.setBackgroundColor(Color.TRANSPARENT);
			EditText nameEdit = new EditText(activity);
			nameEdit.setSingleLine();
			nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			nameEdit.setTextSize(20);
			// Names are capped at 10 characters.
			nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			// With no stored name the field shows a hint; otherwise it is filled with the last
			// stored name.
			if (prefsName.equals(""))
				nameEdit.setHint("Your name");
			else
				nameEdit.setText(prefsName);
			confirmButton.setOnClickListener(new NameSaveClickListener(this, nameEdit));
			contentLayout.addView(headerImage);
			contentLayout.addView(nameEdit);
			contentLayout.addView(confirmButton);
		}
		else {
			showResult();
		}
	}

	// Posts the entered name and score to the online highscore table of the current mode.
	static void submitScore(ScoreEntryDialog dialog, String name) {
		// Posting happens only when isRunning() returns false and an online id is stored;
		// otherwise the method returns without a request.
		if (!dialog.activity.isRunning()) {
			String userId = Preferences.getOnlineId(dialog.activity);
			if (!userId.equals("")) {
				List params = new ArrayList<>();
				params.add(new BasicNameValuePair("userId", userId));
				params.add(new BasicNameValuePair("name", name));
				params.add(new BasicNameValuePair("score", Integer.toString(dialog.score)));
				// Each of the three known modes maps to its own table; any other mode returns
				// without posting.
				if (dialog.mode == "HexFreeze")
					params.add(new BasicNameValuePair("table", "scores_normal"));
				else if (dialog.mode == "HexFreezeHardcore")
					params.add(new BasicNameValuePair("table", "scores_hardcore"));
				else {
					if (dialog.mode != "HexFreezePure")
						return;
					params.add(new BasicNameValuePair("table", "scores_pure"));
				}
				// The response goes to a ConnectionHandler that holds this dialog.
				ConnectionHandler handler = new ConnectionHandler(dialog);
				new HttpRequest(handler)
						.postForm("http://scores.example/android/set_score.php", params, Boolean.valueOf(false));
			}
		}
	}

	/**
	 * Replaces the content area with the result view; it is called from the constructor for ranks
	 * above 10.
	 */
	public void showResult() {
		TextView scoreText = new TextView(activity);
		scoreText.setPadding(0, 0, 0, (int)(7 * density));
		scoreText.setTextSize(25);
		scoreText.setTextColor(Color.WHITE);
		scoreText.setTypeface(Typeface.DEFAULT_BOLD);
		scoreText.setGravity(Gravity.CENTER);
		scoreText.setText(Integer.toString(score));
		TextView congratsText = new TextView(activity);
		// A scale of 2 gets 15 dp below the message, and any other scale gets 25 dp.
		if (activity.getScale() == 2)
			congratsText.setPadding(0, 0, 0, (int)(15 * density));
		else
			congratsText.setPadding(0, 0, 0, (int)(25 * density));
		congratsText.setTextSize(16);
		congratsText.setTextColor(Color.WHITE);
		congratsText.setGravity(Gravity.CENTER);
		if (rank <= 10) {
			String rankText = Integer.toString(rank);
			String rankEnd;
			// Rank 2 gives "2nd", rank 3 gives "3rd" and 7 gives "7th"; the suffix is unused for
			// rank 1, which has its own message.
			if (rank == 2)
				rankEnd = "nd";
			else if (rank == 3)
				rankEnd = "rd";
			else
				rankEnd = "th";
			rankText = rankText + rankEnd;
			if (rank == 1)
				congratsText.setText("Awesome, new top hi score!");
			else
				congratsText.setText("Awesome, " + rankText + " best score ever!");
		}
		else
			congratsText.setText("Nice job, try again to make it into the hiscore list!");
		ImageButton retryButton = new ImageButton(activity);
		retryButton.setImageResource(R.drawable.popbtnnewgame);
		retryButton.setBackgroundColor(Color.TRANSPARENT);
		retryButton.setOnClickListener(new ConfirmClickListener(this));
		ImageButton mainButton = new ImageButton(activity);
		mainButton.setImageResource(R.drawable.popbtnmainmenu);
		mainButton.setBackgroundColor(Color.TRANSPARENT);
		mainButton.setOnClickListener(new DismissClickListener(this));
		// The header image may already sit in this layout from the name-entry step, and a view
		// with a parent cannot be added again, so the layout is cleared first.
		contentLayout.removeAllViews();
		contentLayout.addView(headerImage);
		contentLayout.addView(scoreText);
		contentLayout.addView(congratsText);
		contentLayout.addView(retryButton);
		contentLayout.addView(mainButton);
	}

	@Override
	public void onBackPressed() {
		// Back closes dialog 2 and also sends the player to the menu.
		activity.removeDialog(2);
		h.b();
		activity.returnToMenu();
	}
}
