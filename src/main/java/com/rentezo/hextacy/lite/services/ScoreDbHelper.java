/*
 * Creates the HextacyDb database with three score tables of the same name/score layout, each
 * seeded with ten placeholder rows. ScoreStore builds this helper and calls recreateTable to reset
 * tables to those defaults.
 */
package com.rentezo.hextacy.lite.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ScoreDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "HextacyDb";
	/**
	 * onUpgrade is empty, so raising this number keeps existing tables and rows as they are.
	 */
	private static final int DATABASE_VERSION = 4;
	public static final String TABLE_HEXFREEZE = "HexFreeze";
	public static final String TABLE_HEXFREEZE_HARDCORE = "HexFreezeHardcore";
	public static final String TABLE_HEXFREEZE_PURE = "HexFreezePure";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_SCORE = "score";

	ScoreDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    public static void recreateTable(SQLiteDatabase database, String table) {
        database.execSQL("DROP TABLE IF EXISTS " + table);
        createTable(database, table);
    }

	// creates the table and fills it with ten default entries
	private static void createTable(SQLiteDatabase database, String table) {
		// Dropping first lets recreateTable and onCreate reuse this for a table that may already
		// exist.
		database.execSQL("DROP TABLE IF EXISTS " + table);
		database.execSQL("create table " + table + " (" + "name text, " + "score integer" + ");");
		for (int i = 0; i < 10; i++) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NAME, "No name");
			// Seed scores run 100, 200, up to 1000, all under the name No name.
			values.put(COLUMN_SCORE, (i + 1) * 100);
			database.insert(table, null, values);
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		ScoreDbHelper.createTable(database, TABLE_HEXFREEZE);
		ScoreDbHelper.createTable(database, TABLE_HEXFREEZE_HARDCORE);
		ScoreDbHelper.createTable(database, TABLE_HEXFREEZE_PURE);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}
}
