package com.lorvenia.heartbeat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Wrapper around one SQLite table of saved results. open() must be called before any query, insert
 * or delete, and close() afterwards.
 */
public class HistoryDatabase {
	public static final String KEY_BPM = "bpm";
	public static final String KEY_DESC = "description"; 
	public static final String KEY_ROWID = "_id";
	public static final String DATABASE_NAME = "new_database";
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_TABLE = "history_lists";
	Time today;
	SQLiteDatabase ourDatabase;
	DbHelper ourHelper;
	Context ourContext;

	public HistoryDatabase(Context context) {
		ourContext = context;

	}

	// Opens database to write or read value from or to memory
	public HistoryDatabase open() {
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;

	}

	// closes the database
	public void close() {
		ourHelper.close();

	}

	// gives reference to the database pointer
	public SQLiteDatabase getDatabase() {
		return ourDatabase;
	}

	// Adds a database element to a table defined by variable DATABASE_TABLE
	public void newEntry(String bpm, String desc) {

		ContentValues cv = new ContentValues();
		cv.put(KEY_BPM, bpm);
		cv.put(KEY_DESC, desc);
		ourDatabase.insert(DATABASE_TABLE, null, cv);

	}

	// gets the complete table and gives it a variable that can be iterated
	// through
	public Cursor getDatabaseCursor() {
		String[] col = new String[] { KEY_ROWID, KEY_BPM, KEY_DESC };
		return ourDatabase.query(DATABASE_TABLE, col, null, null, null,
				null, null);
	}

	// used to extract history data to be displayed on screen
	public ArrayList<String> getHistoryData() {
		ArrayList<String> history = new ArrayList<String>();
		Cursor cursor = getDatabaseCursor();
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			String item = cursor.getString(cursor.getColumnIndex(KEY_BPM))
					+ "\n"
					+ cursor.getString(cursor.getColumnIndex(KEY_DESC));
			history.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		// Reverses the rows so the last one returned by the unordered query is listed first.
		Collections.reverse(history);
		return history;
	}

	// Delete all records in the database
	public void deleteAll() {
		// With no where clause, every row in the table is removed.
		ourDatabase.delete(DATABASE_TABLE, null, null);
	}

	// get the number of rows in the database
	public int getRowCount() {
		String[] col = new String[] { KEY_ROWID, KEY_BPM, KEY_DESC };
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, col, null, null,
				null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	// Helper class that creates and upgrades the database
	class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// Create structure of the data base
		public void onCreate(SQLiteDatabase db) {
			// Both bpm and description are stored as TEXT and may not be null. _id autoincrements,
			// which the cursor adapter needs as its row id.
			db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" + KEY_ROWID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT , " + KEY_BPM
					+ " TEXT NOT NULL, " + "" + KEY_DESC + " TEXT NOT NULL " +

					");");

		}

		/**
		 * An upgrade drops the table, so every stored history row is lost when DATABASE_VERSION
		 * changes.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}

	}

}
