package com.velsavo.android.oreilly.isbn9781449390204.provider;

import java.util.Arrays;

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
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Authors;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Bookmarks;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Books;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.CollectionAssociations;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Collections;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.LabelAssociations;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Labels;

/**
 * Stores the library in SQLite, under {@link Library#AUTHORITY}: the tables of {@link Library}, and
 * the URIs of its helpers that browse books by label, collection and author.
 */
public class LibraryContentProvider extends ContentProvider {
	private static final String DATABASE_NAME = "library.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * The tables; the URI code of table i is 2i for its directory and 2i + 1 for one of its items.
	 */
	private static final String[] TABLES = { Books.PATH, Labels.PATH, LabelAssociations.PATH, Collections.PATH,
			CollectionAssociations.PATH, Bookmarks.PATH };
	/**
	 * CONTENT_TYPES, CONTENT_ITEM_TYPES, DEFAULT_SORT_ORDERS and COLUMNS are indexed like TABLES
	 * and must keep its order. Reordering TABLES renumbers every URI code.
	 */
	private static final String[] CONTENT_TYPES = { Books.CONTENT_TYPE, Labels.CONTENT_TYPE,
			LabelAssociations.CONTENT_TYPE, Collections.CONTENT_TYPE, CollectionAssociations.CONTENT_TYPE,
			Bookmarks.CONTENT_TYPE };
	private static final String[] CONTENT_ITEM_TYPES = { Books.CONTENT_ITEM_TYPE, Labels.CONTENT_ITEM_TYPE,
			LabelAssociations.CONTENT_ITEM_TYPE, Collections.CONTENT_ITEM_TYPE,
			CollectionAssociations.CONTENT_ITEM_TYPE, Bookmarks.CONTENT_ITEM_TYPE };
	private static final String[] DEFAULT_SORT_ORDERS = { Books.DEFAULT_SORT_ORDER, Labels.DEFAULT_SORT_ORDER,
			LabelAssociations.DEFAULT_SORT_ORDER, Collections.DEFAULT_SORT_ORDER,
			CollectionAssociations.DEFAULT_SORT_ORDER, Bookmarks.DEFAULT_SORT_ORDER };
	/**
	 * The columns of each table but _id.
	 */
	@SuppressWarnings("deprecation")
	private static final String[][] COLUMNS = {
			{ Books.TITLE + " TEXT", Books.AUTHOR + " TEXT", Books.PUBLISHER + " TEXT", Books.DATE + " TEXT",
					Books.SOURCE_ID + " TEXT", Books._DATA + " TEXT", Books._COVER + " TEXT",
					Books._THUMB_COVER + " TEXT", Books.CREATED_DATE + " INTEGER", Books.LAST_DATE + " INTEGER",
					Books.RATING + " INTEGER", Books.ISSTARTED + " INTEGER", Books.ISFINISHED + " INTEGER",
					Books.FINISHED_DATE + " INTEGER", Books.ISCURRENT + " INTEGER",
					Books.LAST_POSITION + " INTEGER", Books.NOTE + " TEXT", Books.ISSOURCEFEEDBOOKS + " INTEGER" },
			{ Labels.NAME + " TEXT" },
			{ LabelAssociations.BOOK_ID + " INTEGER", LabelAssociations.LABEL_ID + " INTEGER" },
			{ Collections.NAME + " TEXT", Collections.NOTE + " TEXT" },
			{ CollectionAssociations.BOOK_ID + " INTEGER", CollectionAssociations.COLLECTION_ID + " INTEGER" },
			{ Bookmarks.SPINE_INDEX + " INTEGER", Bookmarks.CHAPTER + " TEXT", Bookmarks.POSITION + " INTEGER",
					Bookmarks.ISBOOKMARK + " INTEGER", Bookmarks.TITLE + " TEXT", Bookmarks.NOTE + " TEXT",
					Bookmarks.BOOK_ID + " INTEGER", Bookmarks.CREATED_DATE + " INTEGER",
					Bookmarks.MODIFIED_DATE + " INTEGER" } };

	/**
	 * Browsing through an association table: the table of the given row, the table listed (also
	 * the last path segment), the association table, and its columns for the given and the listed
	 * rows. The URI code of link j is LINKED + 2j for the listed rows linked to the given one, and
	 * LINKED + 2j + 1, with "other" before the last segment, for those not linked to it.
	 */
	private static final String[][] LINKS = {
			{ Books.PATH, Labels.PATH, LabelAssociations.PATH, LabelAssociations.BOOK_ID, LabelAssociations.LABEL_ID },
			{ Books.PATH, Collections.PATH, CollectionAssociations.PATH, CollectionAssociations.BOOK_ID,
					CollectionAssociations.COLLECTION_ID },
			{ Labels.PATH, Books.PATH, LabelAssociations.PATH, LabelAssociations.LABEL_ID, LabelAssociations.BOOK_ID },
			{ Collections.PATH, Books.PATH, CollectionAssociations.PATH, CollectionAssociations.COLLECTION_ID,
					CollectionAssociations.BOOK_ID } };

	/**
	 * With six tables and four links, the table codes run 0 to 11 and the link codes 12 to 19,
	 * then AUTHORS is 20, AUTHOR 21, AUTHOR_BOOKS 22 and AUTHOR_OTHER_BOOKS 23. table(), listed()
	 * and where() rely on these ranges following each other in this order.
	 */
	private static final int LINKED = 2 * TABLES.length;
	private static final int AUTHORS = LINKED + 2 * LINKS.length;
	private static final int AUTHOR = AUTHORS + 1;
	private static final int AUTHOR_BOOKS = AUTHORS + 2;
	private static final int AUTHOR_OTHER_BOOKS = AUTHORS + 3;

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		for (int i = 0; i < TABLES.length; i++) {
			URI_MATCHER.addURI(Library.AUTHORITY, TABLES[i], 2 * i);
			URI_MATCHER.addURI(Library.AUTHORITY, TABLES[i] + "/#", 2 * i + 1);
		}
		for (int j = 0; j < LINKS.length; j++) {
			// For j = 0, the labels of book 5 get code 12. The labels not on it get code 13, with
			// "other" joined to the table's path in the same segment.
			URI_MATCHER.addURI(Library.AUTHORITY, LINKS[j][0] + "/#/" + LINKS[j][1], LINKED + 2 * j);
			URI_MATCHER.addURI(Library.AUTHORITY, LINKS[j][0] + "/#/other" + LINKS[j][1], LINKED + 2 * j + 1);
		}
		URI_MATCHER.addURI(Library.AUTHORITY, Authors.PATH, AUTHORS);
		// "*" matches a single segment, so a name holding "/" must reach here percent-encoded. The
		// matcher compares decoded segments.
		URI_MATCHER.addURI(Library.AUTHORITY, Authors.PATH + "/*", AUTHOR);
		URI_MATCHER.addURI(Library.AUTHORITY, Authors.PATH + "/*/books", AUTHOR_BOOKS);
		URI_MATCHER.addURI(Library.AUTHORITY, Authors.PATH + "/*/otherbooks", AUTHOR_OTHER_BOOKS);
	}

	private SQLiteOpenHelper mOpenHelper;

	/**
	 * Creates the tables.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (int i = 0; i < TABLES.length; i++) {
				db.execSQL("CREATE TABLE " + TABLES[i] + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, "
						+ TextUtils.join(", ", COLUMNS[i]) + ")");
			}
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
	 * Returns the code of the URI, and refuses a URI this provider does not know.
	 */
	private static int match(Uri uri) {
		int match = URI_MATCHER.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return match;
	}

	/**
	 * Returns the table that a code of a table URI names, and refuses the URIs that only browse.
	 */
	private static String table(Uri uri, int match) {
		// Codes from LINKED up only browse, so insert, update and delete all refuse them here.
		if (match >= LINKED) {
			throw new IllegalArgumentException("Cannot write to " + uri);
		}
		// Halving maps both the directory code and the item code to one table, e.g. 2 and 3 to
		// TABLES[1].
		return TABLES[match / 2];
	}

	/**
	 * Returns the index in TABLES of the rows that a code lists, or -1 for authors.
	 */
	private static int listed(int match) {
		if (match < LINKED) {
			return match / 2;
		}
		if (match < AUTHORS) {
			// A link lists its second table, e.g. code 14 (link 1) lists Collections, at index 3.
			return Arrays.asList(TABLES).indexOf(LINKS[(match - LINKED) / 2][1]);
		}
		// AUTHORS and AUTHOR list authors themselves. The two book codes list Books.
		return match < AUTHOR_BOOKS ? -1 : Arrays.asList(TABLES).indexOf(Books.PATH);
	}

	/**
	 * The caller's selection, joined to the one that the URI makes with the argument that
	 * {@link #whereArgs} puts first.
	 */
	private static String where(int match, String selection) {
		String own = null;
		if (match < LINKED) {
			if (match % 2 == 1) {
				own = BaseColumns._ID + "=?";
			}
		} else if (match < AUTHORS) {
			String[] link = LINKS[(match - LINKED) / 2];
			// For code 12 this gives "_id IN (SELECT <label column> FROM <label associations>
			// WHERE <book column>=?)", and code 13 gives the same with NOT IN. The "?" takes the
			// id in the URI.
			own = BaseColumns._ID + ((match - LINKED) % 2 == 0 ? " IN" : " NOT IN") + " (SELECT " + link[4]
					+ " FROM " + link[2] + " WHERE " + link[3] + "=?)";
		} else if (match != AUTHORS) {
			// "IS NOT" counts books with a NULL author as not from the author. "<>" would drop
			// them, since a comparison with NULL is never true.
			own = Books.AUTHOR + (match == AUTHOR_OTHER_BOOKS ? " IS NOT ?" : "=?");
		}
		// For table directories and AUTHORS there is no own clause, and the caller's selection is
		// used as is.
		return DatabaseUtils.concatenateWhere(own, selection);
	}

	/**
	 * The arguments of {@link #where}: the id or the author that the URI names comes first. The
	 * author helpers double each double quote in the name, which is undone here.
	 */
	private static String[] whereArgs(Uri uri, int match, String[] selectionArgs) {
		// A second path segment exists exactly when where() added a "?", so only then is an
		// argument put first.
		if (uri.getPathSegments().size() < 2) {
			return selectionArgs;
		}
		// getPathSegments() gives decoded segments: the id, or the author's name.
		String arg = uri.getPathSegments().get(1);
		if (match >= AUTHORS) {
			// For example, a segment reading say ""hi"" becomes say "hi", the value stored in the
			// author column.
			arg = arg.replace("\"\"", "\"");
		}
		return DatabaseUtils.appendSelectionArgs(new String[] { arg },
				selectionArgs == null ? new String[0] : selectionArgs);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int match = match(uri);
		int listed = listed(match);
		String groupBy = null;
		// Authors are listed from Books, one row per author. No default sort order applies to
		// them.
		if (listed < 0) {
			// One row per author.
			groupBy = Books.AUTHOR;
			if (projection == null) {
				projection = new String[] { Books.AUTHOR };
			}
		} else if (sortOrder == null) {
			sortOrder = DEFAULT_SORT_ORDERS[listed];
		}
		// The listed table is the one read, so the labels of a book come from Labels, filtered
		// through the association table.
		return mOpenHelper.getReadableDatabase().query(listed < 0 ? Books.PATH : TABLES[listed], projection,
				where(match, selection), whereArgs(uri, match, selectionArgs), groupBy, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		int match = match(uri);
		int listed = listed(match);
		if (listed < 0) {
			// Only AUTHORS and AUTHOR get here, and one author counts as an item.
			return match == AUTHORS ? Authors.CONTENT_TYPE : Authors.CONTENT_ITEM_TYPE;
		}
		// Only odd table codes are items. Every browsing URI lists rows of its listed table.
		return match < LINKED && match % 2 == 1 ? CONTENT_ITEM_TYPES[listed] : CONTENT_TYPES[listed];
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = match(uri);
		String table = table(uri, match);
		// table() has already refused the browsing codes, so an odd code here is a table item.
		if (match % 2 == 1) {
			throw new IllegalArgumentException("Cannot insert into " + uri);
		}
		long id = mOpenHelper.getWritableDatabase().insert(table, null, values);
		// The given URI is a table directory, so the new item URI is that directory plus the id.
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match = match(uri);
		// An item URI narrows the update to its id as well as to the caller's selection.
		return mOpenHelper.getWritableDatabase().update(table(uri, match), values, where(match, selection),
				whereArgs(uri, match, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = match(uri);
		return mOpenHelper.getWritableDatabase().delete(table(uri, match), where(match, selection),
				whereArgs(uri, match, selectionArgs));
	}
}
