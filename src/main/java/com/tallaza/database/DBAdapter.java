/*
 * Wraps one SQLite database file, shdb, that holds a single table of content records, and turns
 * query results into contents objects. The constructor only builds the nested SQLiteOpenHelper.
 * open() must run before any query, insert or update, because each of them uses the db field it
 * sets. Every query uses the shared record projection and hands its cursor to cursorToList, which
 * copies the rows into a list and closes the cursor. The helper creates the table at version 1 and
 * drops and recreates it on upgrade.
 */
package com.tallaza.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constants & Data
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// For logging:
	public static final String TAG = "DB_LOG";

	// DB Fields
	public static final String KEY_ID = "id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_EVENTDATE = "eventdate";
	public static final String KEY_ERJA = "erja";
	public static final String KEY_MOALEF = "moalef";
	public static final String KEY_GERDAVARI = "gerdavari";
	public static final String KEY_BAKHSH = "bakhsh";
	public static final String KEY_FASL = "fasl";
	public static final String KEY_ZIRFASL = "zirfasl";
	public static final String KEY_MOKHATABIN = "mokhatabin";
	public static final String KEY_EVENT = "event";
	public static final String KEY_MEHVARHA = "mehvarha";
	public static final String KEY_DETAIL = "detail";
	public static final String KEY_SUBJECT = "subject";
	public static final String KEY_MAKAN = "makan";
	public static final String KEY_NOTE = "note";
	public static final String KEY_PRICE = "price";
	public static final String KEY_TAG = "tag";
	public static final String KEY_WRITER = "writer";
	public static final String KEY_BODY = "body";
	public static final String KEY_DATE = "date";
	public static final String KEY_TIME = "time";
	public static final String KEY_OPTION = "option";
	public static final String KEY_CAT = "cat";
	public static final String KEY_VIEW = "view";
	public static final String KEY_FAV = "fav";

	// Create Database table
	static final String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS 'contents' ('id' INTEGER PRIMARY KEY  NOT NULL , 'title' VARCHAR, 'eventdate' DATETIME, 'cat' INTEGER, 'detail' TEXT, 'body' TEXT, 'erja' VARCHAR, 'moalef' VARCHAR, 'gerdavari' VARCHAR, 'bakhsh' VARCHAR, 'fasl' VARCHAR, 'zirfasl' VARCHAR, 'mokhatabin' VARCHAR, 'event' VARCHAR, 'mehvarha' VARCHAR, 'subject' VARCHAR, 'makan' VARCHAR, 'note' VARCHAR, 'price' VARCHAR, 'writer' VARCHAR, 'tag' VARCHAR, 'date' VARCHAR, 'time' VARCHAR, 'view' INTEGER, 'fav' INTEGER, 'option' VARCHAR);";

	final Context context;

	/**
	 * One helper is made per adapter. Its close() closes the connection that open() handed out.
	 */
	DatabaseHelper DBHelper;


	/**
	 * This is null until open() runs, and every insert, query and update goes through it.
	 */
	public SQLiteDatabase db;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	// Public methods:
	// ///////////////////////////////////////////////////////////////////////////////////////////////////////
	public DBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	// Open the database connection.
	public DBAdapter open() throws SQLException {
		// getWritableDatabase opens the file or creates it, running onCreate on first creation.
		// Returning this lets a caller write new DBAdapter(ctx).open().
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// Close the database connection.
	public void close() {
		// db still refers to the closed connection after this, so open() has to be called again
		// before further use.
		DBHelper.close();
	}

	/**
	 * DATABASE_TABLE names the same table that CREATE_TABLE and onUpgrade spell out literally.
	 */
	public static final String DATABASE_NAME = "shdb";
	public static final String DATABASE_TABLE = "contents";

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// The version is fixed at 1, and raising it sends existing installs through onUpgrade.
			// The null factory gives default cursors. The file itself is not opened until
			// getWritableDatabase is called.
			super(context, DATABASE_NAME, null, 1);
			Log.i(TAG, "database created");
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				// An SQLException is logged and swallowed here, so open() still returns even when
				// the table was not made.
				db.execSQL(CREATE_TABLE);
				Log.i(TAG, "table created");
			} catch (SQLException e) {
				e.printStackTrace();
				Log.i(TAG, "table not created");
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Log.i(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Every stored row is lost at this point. onCreate then rebuilds the table empty.
			db.execSQL("DROP TABLE IF EXISTS contents");
			onCreate(db);
		}

	}

	// Inserts an empty row; the parameters are not stored.
	public long insertContact(String id, String nam, String mavadavaliye,
			String dasturpokht, String note, String ezafi, String fav) {
		ContentValues initialValues = new ContentValues();
		// insert returns the new rowid, or -1 if SQLite rejects the statement.
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * This projection covers all 26 columns. cursorToList looks columns up by name, so their order
	 * here does not affect it.
	 */
	String[] record = { KEY_ID, KEY_CAT, KEY_TITLE, KEY_EVENTDATE, KEY_DETAIL,
			KEY_BODY, KEY_ERJA, KEY_MOALEF, KEY_GERDAVARI, KEY_BAKHSH,
			KEY_FASL, KEY_ZIRFASL, KEY_MOKHATABIN, KEY_EVENT, KEY_MEHVARHA,
			KEY_SUBJECT, KEY_MAKAN, KEY_NOTE, KEY_PRICE, KEY_TAG,
			KEY_WRITER, KEY_DATE, KEY_TIME, KEY_VIEW, KEY_FAV, KEY_OPTION };

	// All records of a category (all categories if type_id <= 0), newest first
	public List<contents> getAllContacts(int type_id) {
		// cond stays null for a type_id of 0 or below, which means no WHERE clause. For type_id 3
		// it becomes cat == '3', and the INTEGER affinity of cat turns '3' into the number 3
		// before comparing.
		String cond = null;
		if (type_id > 0)
			cond = KEY_CAT + " == '" + type_id + "'";
		Cursor cursor = db.query(DATABASE_TABLE, record, cond, null, null,
				null, KEY_EVENTDATE + " DESC");
		List<contents> nams = cursorToList(cursor);
		return nams;
	}

	/**
	 * moveToNext starts before the first row and returns false after the last one, which ends the
	 * loop.
	 */
	private List<contents> cursorToList(Cursor cursor) {
		List<contents> nams = new ArrayList<contents>();
		// Only nine columns are copied into each object: id, title, detail, makan, body, option,
		// date, subject and moalef. cat, view and fav stay 0 and every other string stays null,
		// even though the query selects all of them.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				contents nam = new contents();
				nam.setid(cursor.getInt(cursor.getColumnIndex(DBAdapter.KEY_ID)));
				nam.settitle(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_TITLE)));
				nam.setdetail(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_DETAIL)));
				nam.setmakan(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_MAKAN)));
				nam.setbody(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_BODY)));
				nam.setoption(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_OPTION)));
				nam.setdate(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_DATE)));
				nam.setsubject(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_SUBJECT)));
				nam.setmoalef(cursor.getString(cursor
						.getColumnIndex(DBAdapter.KEY_MOALEF)));
				nams.add(nam);
			}
		}
		// Every caller is done with the cursor once its rows are copied.
		cursor.close();
		return nams;
	}

	// ---get a record by id---
	public contents getContact(int new_id) throws SQLException {
		List<contents> nams = new ArrayList<contents>();
		// The distinct flag is true, but since id is the primary key at most one row can match.
		Cursor cursor = db.query(true, DATABASE_TABLE, record, KEY_ID + " == '"
				+ new_id + "'", null, null, null, null, null);

		if (cursor != null) {
			nams = cursorToList(cursor);
		}


		// When no row has that id the list is empty and get(0) throws IndexOutOfBoundsException,
		// so callers have to pass an existing id.
		contents nam = nams.get(0);
		Log.i(TAG, nam.gettitle() + ",database");
		return nam;
	}

	/**
	 * row goes into the SQL text as a column name, while nam is bound to the ? with % on both
	 * sides. For example, nam "ab" with row "title" matches any title containing ab, and for ASCII
	 * letters the match ignores case.
	 */
	public List<contents> findContacts(String nam, String row) throws SQLException {
		Log.i(TAG, nam + "--" + row);

		Cursor cursor = db.query(true, DATABASE_TABLE, record, row
				+ " LIKE ?", new String[] { "%" + nam + "%" }, null, null,
				null, null);
		List<contents> nams = cursorToList(cursor);
		return nams;
	}


	public boolean updateContact(contents up_nam) {
		ContentValues args = new ContentValues();
		// update returns the number of affected rows, so the result is true only if at least one
		// row changed.
		return db.update(DATABASE_TABLE, args, KEY_ID + "=" + up_nam.getid(),
				null) > 0;
	}
}
