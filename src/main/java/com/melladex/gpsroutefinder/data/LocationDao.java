/*
 * Stores location history rows in one SQLite table and reads them back as LocationEntry lists,
 * oldest first. Each public method opens its own database handle and closes it before returning,
 * so callers hold no connection between calls. Both readers go through one private query that maps
 * the five text columns by position.
 */
package com.melladex.gpsroutefinder.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The location history table. Rows come back in the order they were added.
 */
public class LocationDao extends SQLiteOpenHelper {

	static final String DATABASE_NAME = "locationhistory.db";
	static final String TABLE = "locations";
	/**
	 * This order fixes the cursor indices that query reads, from 0 for address to 4 for longitude.
	 */
	static final String[] COLUMNS = { "address", "date", "time", "latitude", "longitude" };

	public LocationDao(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id column is not in COLUMNS; it is read only for ordering.
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, date TEXT,"
				+ " time TEXT, latitude TEXT, longitude TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addLocation(LocationEntry entry) {
		ContentValues values = new ContentValues();
		values.put("address", entry.getAddress());
		values.put("date", entry.getDate());
		values.put("time", entry.getTime());
		values.put("latitude", entry.getLatitude());
		values.put("longitude", entry.getLongitude());
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE, null, values);
		db.close();
	}

	public List<LocationEntry> getAllLocations() {
		return query(null, null);
	}

	/** The rows whose date is exactly the given dd-MM-yyyy text. */
	public List<LocationEntry> getLocationsByDate(String date) {
		// Matching is exact text equality, so the same day written with other padding or order
		// finds nothing; the date is bound as an argument, not spliced into the SQL.
		return query("date = ?", new String[] { date });
	}

	public void deleteAll() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE, null, null);
		db.close();
	}

	private List<LocationEntry> query(String selection, String[] selectionArgs) {
		List<LocationEntry> entries = new ArrayList<LocationEntry>();
		SQLiteDatabase db = getReadableDatabase();
		// Ordering by the autoincrement id returns rows in insertion order; a null selection
		// returns the whole table, and an empty table gives an empty list.
		Cursor cursor = db.query(TABLE, COLUMNS, selection, selectionArgs, null, null, "id");
		while (cursor.moveToNext()) {
			entries.add(new LocationEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		db.close();
		return entries;
	}
}
