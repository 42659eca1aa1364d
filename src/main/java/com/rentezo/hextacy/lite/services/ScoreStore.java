/*
 * Reads and updates the top-ten score tables through ScoreDbHelper. open must be called before any
 * other method, since it sets the helper and database fields every query uses, and close releases
 * them. Every read goes through queryScores, which returns the name and score columns sorted by
 * score, highest first.
 */
package com.rentezo.hextacy.lite.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ScoreStore {

	private final Context context;
	private ScoreDbHelper dbHelper;
	private SQLiteDatabase database;

	public ScoreStore(Context context) {
		this.context = context;
	}

    public final int getRank(int score, String table) {
        // The rank is one plus the number of leading entries at or above the score, so a tie ranks
        // below the stored entry. In the seeded table 1000 down to 100, a score of 900 passes 1000
        // and 900, stops at 800 and gets rank 3.
        int rank = 1;
        Cursor cursor = queryScores(table);
        if(cursor.moveToFirst()) {
            int topScore = cursor.getInt(cursor.getColumnIndex(ScoreDbHelper.COLUMN_SCORE));
            if(score <= topScore) rank++;
        }
        // rows are sorted by score descending, so stop at the first lower entry
        while(cursor.moveToNext()) {
            int scoreEntry = cursor.getInt(cursor.getColumnIndex(ScoreDbHelper.COLUMN_SCORE));
            if(score <= scoreEntry) rank++;
            else break;
        }
        cursor.close();
        return rank;
    }

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public final Cursor queryScores(String table) {
		return this.database.query(table, new String[] {ScoreDbHelper.COLUMN_NAME, ScoreDbHelper.COLUMN_SCORE}, null, null, null, null, ScoreDbHelper.COLUMN_SCORE + " desc");
	}
	
	public final ScoreStore open() {
		dbHelper = new ScoreDbHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	public final void addScore(int score, String name, String table) {
		ContentValues values = new ContentValues();
		values.put(ScoreDbHelper.COLUMN_NAME, name);
		values.put(ScoreDbHelper.COLUMN_SCORE, score);
		database.insert(table, null, values);
		// keep only the ten best entries of the table
		int count = 1;
		// count is the 1-based position of the cursor row; moveToFirst puts row 1 there, the loop
		// then reaches row 2 onward, and each row past the tenth is deleted. Inserting into a full
		// table of ten leaves eleven rows, so only the lowest one goes.
		Cursor cursor = queryScores(table);
		cursor.moveToFirst();
		while (cursor.moveToNext()) {
			count++;
			if (count > 10) {
				int rowScore = cursor.getInt(cursor.getColumnIndex(ScoreDbHelper.COLUMN_SCORE));
				String rowName = cursor.getString(cursor.getColumnIndex(ScoreDbHelper.COLUMN_NAME));
				// Rows are matched by name and score; one delete removes one row of that pair, so a
				// duplicate inside the top ten stays.
				String delete = "DELETE FROM " + table + " WHERE rowid IN (SELECT rowid FROM " + table + " WHERE " + ScoreDbHelper.COLUMN_NAME + "=? AND " + ScoreDbHelper.COLUMN_SCORE + "=? LIMIT 1)";
				database.execSQL(delete, new Object[] {rowName, String.valueOf(rowScore)});
			}
		}
		cursor.close();
	}
	
	public final int getTopScore(String table) {
		// Returns 0 for an empty table; getTopName returns null in that case.
		int topScore = 0;
		Cursor cursor = queryScores(table);
		if(cursor.moveToFirst()) {
			topScore = cursor.getInt(cursor.getColumnIndex(ScoreDbHelper.COLUMN_SCORE));
			cursor.close();
		}
		else {
			cursor.close();
			topScore = 0;
		}
		return topScore;
	}

	public final void close() {
		dbHelper.close();
	}
	
	public final String getTopName(String table) {
		String topName = null;
		Cursor cursor = queryScores(table);
		if(cursor.moveToFirst()) {
			topName = cursor.getString(cursor.getColumnIndex(ScoreDbHelper.COLUMN_NAME));
			cursor.close();
		}
		else {
			cursor.close();
			topName = null;
		}
		return topName;
	}

    public final void resetAllTables() {
        ScoreDbHelper.recreateTable(database, ScoreDbHelper.TABLE_HEXFREEZE);
        ScoreDbHelper.recreateTable(database, ScoreDbHelper.TABLE_HEXFREEZE_HARDCORE);
        ScoreDbHelper.recreateTable(database, ScoreDbHelper.TABLE_HEXFREEZE_PURE);
    }
}
