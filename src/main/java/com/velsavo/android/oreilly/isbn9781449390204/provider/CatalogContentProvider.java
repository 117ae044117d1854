/*
 * Keeps catalog entries in one SQLite table, reached through a directory URI and numeric item
 * URIs. isItem sorts each URI with the static matcher or rejects it; where and whereArgs add an id
 * clause and its argument for item URIs, and query, update and delete pass both to SQLiteDatabase,
 * while insert accepts only the directory. All data methods reach the database through
 * mOpenHelper, which onCreate sets.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.velsavo.android.oreilly.isbn9781449390204.provider.Catalog.CatalogEntries;

/**
 * Stores the OPDS and HTML catalog entries in SQLite, under {@link Catalog#AUTHORITY}.
 */
public class CatalogContentProvider extends ContentProvider {
	private static final String DATABASE_NAME = "catalog.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Codes the matcher returns; any other URI yields UriMatcher.NO_MATCH, which isItem rejects.
	 */
	private static final int CATALOG_ENTRIES = 1;
	private static final int CATALOG_ENTRY_ID = 2;

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(Catalog.AUTHORITY, CatalogEntries.PATH, CATALOG_ENTRIES);
		// The # wildcard matches only a numeric segment, so PATH/7 is an item while PATH/x/y
		// matches nothing.
		URI_MATCHER.addURI(Catalog.AUTHORITY, CatalogEntries.PATH + "/#", CATALOG_ENTRY_ID);
	}

	private SQLiteOpenHelper mOpenHelper;

	/**
	 * Creates the catalog table.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The table is named after the URI path segment; an INTEGER PRIMARY KEY column takes
			// the SQLite row id, so inserts that omit _id get a fresh one.
			db.execSQL("CREATE TABLE " + CatalogEntries.PATH + " (" + CatalogEntries._ID + " INTEGER PRIMARY KEY, "
					+ CatalogEntries.TYPE + " INTEGER, " + CatalogEntries.TITLE + " TEXT, " + CatalogEntries.URL
					+ " TEXT, " + CatalogEntries.DESCRIPTION + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Tells an item URI from the directory URI, and refuses any other URI.
	 */
	private static boolean isItem(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case CATALOG_ENTRIES:
			return false;
		case CATALOG_ENTRY_ID:
			return true;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * The caller's selection, joined for an item URI to the id that the URI ends in.
	 */
	private static String where(Uri uri, String selection) {
		// For an item with the caller selection title=? this gives (_id=?) AND (title=?); a null
		// or empty selection leaves only _id=?.
		return isItem(uri) ? DatabaseUtils.concatenateWhere(CatalogEntries._ID + "=?", selection) : selection;
	}

	/**
	 * The arguments of {@link #where}: for an item URI, its id comes first.
	 */
	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		// Null caller args become an empty array because appendSelectionArgs sums both lengths;
		// for PATH/7 with args {A} the result is {7, A}, matching the order of the clauses in
		// where.
		return isItem(uri) ? DatabaseUtils.appendSelectionArgs(new String[] { uri.getLastPathSegment() },
				selectionArgs == null ? new String[0] : selectionArgs) : selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return mOpenHelper.getReadableDatabase().query(CatalogEntries.PATH, projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null,
				sortOrder == null ? CatalogEntries.DEFAULT_SORT_ORDER : sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return isItem(uri) ? CatalogEntries.CONTENT_ITEM_TYPE : CatalogEntries.CONTENT_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (isItem(uri)) {
			throw new IllegalArgumentException("Cannot insert into " + uri);
		}
		long id = mOpenHelper.getWritableDatabase().insert(CatalogEntries.PATH, null, values);
		// SQLiteDatabase.insert returns -1 on failure, which becomes a null URI; on success the id
		// is appended to CONTENT_URI, not to the URI passed in.
		return id < 0 ? null : ContentUris.withAppendedId(CatalogEntries.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return mOpenHelper.getWritableDatabase().update(CatalogEntries.PATH, values, where(uri, selection),
				whereArgs(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mOpenHelper.getWritableDatabase().delete(CatalogEntries.PATH, where(uri, selection),
				whereArgs(uri, selectionArgs));
	}
}
