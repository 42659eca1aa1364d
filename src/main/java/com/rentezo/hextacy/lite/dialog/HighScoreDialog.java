/*
 * Builds the high score popup: a local list read once from ScoreStore, and a global container
 * whose list is filled later by HighScoreHandler after requestOnlineScores posts a form request.
 * The local and global buttons call setScope to swap which of the two sits in scoresContainer. The
 * top and you buttons set sortMode and call requestOnlineScores again. The listeners and the
 * handler reach into the package-private fields here, so those fields must be built before any
 * click or response can arrive. The constructor fixes the order: build views, set content, start
 * or block the online part, then setScope(0).
 */
package com.rentezo.hextacy.lite.dialog;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentezo.hextacy.lite.HextacyActivity;
import com.rentezo.hextacy.lite.R;
import com.rentezo.hextacy.lite.data.HttpRequest;
import com.rentezo.hextacy.lite.services.Preferences;
import com.rentezo.hextacy.lite.services.ScoreStore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Package-private fields are read and written directly by the click listeners and by
 * HighScoreHandler, so renaming or hiding them affects those classes too.
 */
public final class HighScoreDialog extends Dialog {

	/**
	 * Starts at -1 so the first setScope(0) in the constructor never matches the current mode and
	 * always installs the local list; 0 means local and 1 means global.
	 */
	private int scopeMode = -1;
	/**
	 * Starts at -1, matching neither top (0) nor you (1), so the first click on either sort button
	 * always runs its branch; for example, the you button still re-requests player scores even
	 * though the constructor already asked for them.
	 */
	int sortMode = -1;

	HextacyActivity activity;
	private ScoreStore scoreDatabase;
	private LinearLayout scoresContainer;
	private ViewGroup localScoresList;
	/**
	 * Relative layout that HighScoreHandler clears and refills with rows chained one below another
	 * by their ids.
	 */
	ViewGroup globalScoresList;
	/**
	 * Holds the progress bar, the top/you header and globalScoresList; setScope(1) places it into
	 * scoresContainer.
	 */
	private ViewGroup globalContainer;
	/**
	 * Passed to removeDialog on back, so the same class can serve several score tables under
	 * different dialog ids.
	 */
	private int dialogId;
	/**
	 * Selects both the local ScoreStore query and the remote table parameter in
	 * requestOnlineScores.
	 */
	private String tableName;
	private ImageButton localButton;
	private ImageButton globalButton;
	ImageButton topButton;
	ImageButton youButton;
	private LinearLayout contentLayout;
	/**
	 * Made visible by each request and set invisible by the handler only when a response parses to
	 * a non-null list.
	 */
	ProgressBar progressBar;

	public HighScoreDialog(int dialogId, String tableName,
			HextacyActivity activity) {
		super(activity, R.style.hexPopupStyle);
		this.activity = activity;
		this.dialogId = dialogId;
		this.tableName = tableName;

		LinearLayout baseContent = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.dialog_empty, null);
		contentLayout = (LinearLayout) baseContent
				.findViewById(R.id.popupContent);

		// The store is opened and closed around each use in buildLocalScores and
		// requestOnlineScores rather than held open.
		scoreDatabase = new ScoreStore(activity);

		// Setup scope switch buttons
		localButton = new ImageButton(this.activity);
		globalButton = new ImageButton(this.activity);
		localButton.setImageResource(R.drawable.popupbtnlocalfocus);
		localButton.setBackgroundColor(Color.TRANSPARENT);
		localButton.setOnClickListener(new LocalScoresClickListener(this));
		globalButton.setImageResource(R.drawable.popupbtnglobal);
		globalButton.setBackgroundColor(Color.TRANSPARENT);
		globalButton.setOnClickListener(new GlobalScoresClickListener(this));

		// Get screen density for scaling
		final float scale = this.activity.getResources().getDisplayMetrics().density;

		// Setup sorting mode buttons
		topButton = new ImageButton(this.activity);
		youButton = new ImageButton(this.activity);
		topButton.setImageResource(R.drawable.sortbuttontop);
		topButton.setBackgroundColor(Color.TRANSPARENT);
		// Five density units of side padding; at density 1.5 that is 7.5, truncated to 7 pixels.
		topButton.setPadding((int) (5 * scale), 0, (int) (5 * scale), 0);
		topButton.setOnClickListener(new TopScoresClickListener(this));
		youButton.setImageResource(R.drawable.sortbuttonyoufocus);
		youButton.setBackgroundColor(Color.TRANSPARENT);
		youButton.setPadding((int) (5 * scale), 0, (int) (5 * scale), 0);
		youButton.setOnClickListener(new YouScoresClickListener(this));

		// Create a local list of scores and a visual list of online scores but
		// only present one at a time based on the selected setting
		localScoresList = buildLocalScores(this.tableName);
		globalScoresList = new RelativeLayout(this.activity);

		// Setup a visual progress bar that is centered in the global container
		// view. The online score list is placed above it in the container.
		progressBar = new ProgressBar(this.activity);
		progressBar.setIndeterminate(true);

		globalContainer = new RelativeLayout(this.activity);
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		globalContainer.addView(progressBar, progressBarParams);

		RelativeLayout.LayoutParams globalHeaderParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The header row sits at the bottom centre of the container while the list fills it from
		// the top.
		globalHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		globalHeaderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		LinearLayout globalHeaderLayout = new LinearLayout(this.activity);
		globalHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
		globalHeaderLayout.addView(topButton);
		globalHeaderLayout.addView(youButton);
		globalContainer.addView(globalHeaderLayout, globalHeaderParams);

		RelativeLayout.LayoutParams globalScoreListParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		globalScoreListParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		globalContainer.addView(globalScoresList, globalScoreListParams);

		// Size and add the header image
		final float density = this.activity.getResources().getDisplayMetrics().density;

		// After setScope runs this holds exactly one child, either localScoresList or
		// globalContainer, with 10 density units of side padding.
		scoresContainer = new LinearLayout(this.activity);
		scoresContainer.setOrientation(LinearLayout.VERTICAL);
		scoresContainer.setPadding((int) (10 * density), 0,
				(int) (10 * density), 0);
		
		LinearLayout selectionBottomLayout = new LinearLayout(this.activity);
		selectionBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		selectionBottomLayout.setPadding(0, (int) (10 * density), 0, 0);

		ImageView headerImage = new ImageView(this.activity);
		headerImage.setImageResource(R.drawable.popupheaderhiscores);
		headerImage.setPadding(0, 0, 0, (int) (20 * density));
		selectionBottomLayout.addView(localButton);
		selectionBottomLayout.addView(globalButton);

		// Replaced straight away by setScope(0) at the end of the constructor, which removes all
		// children and re-adds the list with fill-parent params.
		scoresContainer.addView(localScoresList);

		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0);

		contentLayout.addView(headerImage, contentParams);

		// The score area gets weight 1 and a base height of 240 density units (360 pixels at
		// density 1.5), while the header above and the scope buttons below keep weight 0.
		contentParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				(int) (240 * density), 1);
		contentLayout.addView(scoresContainer, contentParams);

		contentParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 0);
		contentLayout.addView(selectionBottomLayout, contentParams);
		
		setContentView(baseContent);
		
		// When isRunning() is true the progress bar, header and list are all removed from
		// globalContainer and a centred message replaces them, and no request is sent; otherwise
		// player-centred online scores are requested at once.
		if (activity.isRunning()) {
			globalContainer.removeAllViews();
			
			// Present a message instead of the global scores
			TextView globalError = new TextView(this.activity);
			globalError.setText("Online leaderboards are not available in the Lite version of Hextacy.\n\nPurchase the full version from Android Market to access all features of the game.");
			globalError.setTextSize(16);
			globalError.setTextColor(Color.WHITE);
			globalError.setTypeface(Typeface.DEFAULT_BOLD);
			globalError.setGravity(Gravity.CENTER);

			RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			globalContainer.addView(globalError, messageParams);
		} else {
			requestOnlineScores(true);
		}
		
		// Runs last because it needs localButton, globalButton, scoresContainer and
		// localScoresList already built.
		setScope(0);
	}

	/**
	 * Row in white, used for local scores and for online rows that are not the player's.
	 */
	final ViewGroup createPlainScoreRow(int score, String name, int place) {
		return createScoreRow(score, name, place, false);
	}

	/**
	 * Lays out place, name and score in one horizontal row: place and score keep weight 0 and the
	 * name takes weight 1, so a long name is cut with an ellipsis instead of pushing the score
	 * off. When you is true the name and score use 0xFFFF6600, while the place always uses
	 * translucent white.
	 */
	final ViewGroup createScoreRow(int score, String name, int place,
			boolean you) {
		final float scale = this.activity.getResources().getDisplayMetrics().density;
		int color = Color.WHITE;
		if (you) {
			color = 0xFFFF6600;
		}

		// Create all the text views
		TextView scoreView = new TextView(this.activity);
		scoreView.setText(String.valueOf(score));
		scoreView.setTextSize(16);
		scoreView.setTextColor(color);
		// Ids 1 to 3 are unique only within this row.
		scoreView.setId(1);
		scoreView.setTypeface(Typeface.DEFAULT_BOLD);

		TextView nameView = new TextView(this.activity);
		nameView.setText(name);
		nameView.setTextSize(16);
		nameView.setTextColor(color);
		nameView.setId(2);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		nameView.setSingleLine();
		nameView.setPadding((int) (10 * scale), 0, (int) (10 * scale), 0);

		TextView cardinalView = new TextView(this.activity);
		cardinalView.setText(Integer.toString(place));
		cardinalView.setTextSize(16);
		cardinalView.setTextColor(0x88FFFFFF);
		cardinalView.setTypeface(Typeface.DEFAULT_BOLD);
		cardinalView.setId(3);
		cardinalView.setMinimumWidth((int) (18 * scale));

		// Create a horizontal container for the views
		LinearLayout rowLayout = new LinearLayout(this.activity);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
		rowLayout.addView(cardinalView, infoLp);
		infoLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		rowLayout.addView(nameView, infoLp);
		infoLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 0);
		rowLayout.addView(scoreView, infoLp);

		return rowLayout;
	}

	/**
	 * Numbers places from 1 in the order the cursor returns rows, so three rows show places 1, 2
	 * and 3. An empty cursor fails moveToFirst and moveToNext and yields an empty list.
	 */
	private LinearLayout buildLocalScores(String tableName) {
		// Create a vertical container and get a results cursor from the score
		// table. Add all the rows to the list.
		LinearLayout list = new LinearLayout(this.activity);
		list.setOrientation(LinearLayout.VERTICAL);
		// Opened before the query and closed only after the cursor is closed.
		scoreDatabase.open();

		Cursor cursor = scoreDatabase.queryScores(tableName);

		if (cursor.moveToFirst()) {
			ViewGroup scoreRow = createPlainScoreRow(cursor.getInt(cursor
					.getColumnIndex("score")), cursor.getString(cursor
					.getColumnIndex("name")), 1);
			list.addView(scoreRow);
		}
		int index = 1;
		while (cursor.moveToNext()) {
			index++;
			ViewGroup scoreRow = createPlainScoreRow(cursor.getInt(cursor
					.getColumnIndex("score")), cursor.getString(cursor
					.getColumnIndex("name")), index);
			list.addView(scoreRow);
		}
		cursor.close();

		scoreDatabase.close();

		return list;
	}

	/**
	 * Only modes 0 and 1 change the views. Calling with the current mode does nothing, and any
	 * other value only updates scopeMode.
	 */
	void setScope(int mode) {
		// Set the current scope of the score list, meaning if it should display
		// local or online scores. Remove the selected list view and add the
		// other view.
		if (scopeMode != mode) {
			scopeMode = mode;
			if (scopeMode == 0) {
				localButton.setImageResource(R.drawable.popupbtnlocalfocus);
				globalButton.setImageResource(R.drawable.popupbtnglobal);
				scoresContainer.removeAllViews();
				scoresContainer.addView(localScoresList, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0));
			} else if (scopeMode == 1) {
				localButton.setImageResource(R.drawable.popupbtnlocal);
				globalButton.setImageResource(R.drawable.popupbtnglobalfocus);
				scoresContainer.removeAllViews();
				scoresContainer.addView(globalContainer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0));				
			}
		}
	}

	/**
	 * With forPlayer true it posts the stored online id plus the top local name and score for this
	 * table; with false it asks for top scores. Both send an amount of 8 and, when it matches, a
	 * table name. forPlayer is unboxed, so it must not be null. Results arrive later in
	 * HighScoreHandler.
	 */
	void requestOnlineScores(Boolean forPlayer) {
		// Acquire the online identification from the preferences and abort if
		// it is not present.
		String url = "";
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		if (forPlayer) {
			url = "http://www.game-scores.example/android/get_scores.php";
			String onlineId = Preferences.getOnlineId(activity);
			// An empty id ends the call before any request, so the progress bar and the current
			// list stay as they were.
			if (onlineId.equals("")) {
				return;
			} else {
				scoreDatabase.open();
				parms.add(new BasicNameValuePair("userId", onlineId));
				parms.add(new BasicNameValuePair("name", scoreDatabase
						.getTopName(tableName)));
				parms.add(new BasicNameValuePair("score", Integer
						.toString(scoreDatabase.getTopScore(tableName))));
				scoreDatabase.close();
			}
		} else {
			url = "http://www.game-scores.example/android/get_top_scores.php";
		}

		parms.add(new BasicNameValuePair("amount", "8"));

		// Adds a table parameter only when one of these three == comparisons holds; otherwise the
		// request goes out without one.
		if (tableName == "HexFreeze") {
			parms.add(new BasicNameValuePair("table", "scores_normal"));
		} else if (tableName == "HexFreezeHardcore") {
			parms.add(new BasicNameValuePair("table", "scores_hardcore"));
		} else if (tableName == "HexFreezePure") {
			parms.add(new BasicNameValuePair("table", "scores_pure"));
		}

		// Each request gets its own handler bound to this dialog, so a response to an earlier
		// request still rebuilds the same list when it arrives.
		HighScoreHandler httpHandler = new HighScoreHandler(this);
		HttpRequest httpRequest = new HttpRequest(httpHandler);
		httpRequest.postForm(url, parms, false);

		// Show the progress bar and empty the list view.
		progressBar.setVisibility(View.VISIBLE);
		// Cleared only after the request is posted; HighScoreHandler refills it when the response
		// parses.
		globalScoresList.removeAllViews();
	}

	@Override
	public final void onBackPressed() {
		// Uses the id from construction, then calls h.b().
		activity.removeDialog(dialogId);
		com.stickycoding.rokon.h.b();
	}
}
