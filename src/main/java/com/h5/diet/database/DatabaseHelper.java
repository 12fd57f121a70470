/*
 * Provides one shared SQLiteOpenHelper for dontEatFat.db, which every Dao opens through
 * getInstance. onCreate builds no tables, since each Dao creates its own in its constructor.
 * onUpgrade drops all user tables, so stored data is wiped whenever version rises.
 */
package com.h5.diet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;

	private static String databaseName = "dontEatFat.db";
	
	private static int version = 100;

	public static DatabaseHelper getInstance(Context context) {

		// The first context passed is kept inside the one instance; later contexts are ignored.
		if (instance == null)
			instance = new DatabaseHelper(context, databaseName, null, version);

		return instance;
	}

	public SQLiteDatabase getDatabase() {

		return instance.getWritableDatabase();
	}

	public DatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, databaseName, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		List<String> tables = new ArrayList<String>();
		// The ESCAPE clause makes the underscore literal, so only names starting with sqlite_ are
		// skipped, along with android_metadata.
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
				+ " AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' AND name <> 'android_metadata'", null);
		try {
			while (cursor.moveToNext()) {
				tables.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		for (String table : tables) {
			// Embedded double quotes are doubled so that any table name is quoted as one
			// identifier.
			db.execSQL("DROP TABLE IF EXISTS \"" + table.replace("\"", "\"\"") + "\"");
		}
		onCreate(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	// 各表由对应的 Dao 自行创建
	private void createTables(SQLiteDatabase db) {

	}
}
