package com.velsavo.android.oreilly.isbn9781449390204.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velsavo.android.oreilly.isbn9781449390204.provider.Catalog.CatalogEntries;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Catalog.CatalogEntriesColumns;

/**
 * Utility methods for working with the CatalogContentProvider.
 *
 */
public class CatalogContentProviderUtilities {
	/**
	 * Only static helpers, so it is never instantiated.
	 */
	private CatalogContentProviderUtilities() {
	}

	/**
	 * Returns the title of the catalog entry corresponding to id.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want the title of.
	 * @return The title of the catalog entry corresponding to id.
	 */
	public static String getCatalogEntryTitle(ContentResolver contentResolver, long id) {
		return getCatalogEntryStringColumn(contentResolver, id, Catalog.CatalogEntriesColumns.TITLE);
	}

	/**
	 * Returns the URL of the catalog entry corresponding to id.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want the URL of.
	 * @return The URL of the catalog entry corresponding to id.
	 */
	public static String getCatalogEntryUrl(ContentResolver contentResolver, long id) {
		return getCatalogEntryStringColumn(contentResolver, id, Catalog.CatalogEntriesColumns.URL);
	}

	/**
	 * Returns the description of the catalog entry corresponding to id.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want the description of.
	 * @return The description of the catalog entry corresponding to id.
	 */
	public static String getCatalogEntryDescription(ContentResolver contentResolver, long id) {
		return getCatalogEntryStringColumn(contentResolver, id, Catalog.CatalogEntriesColumns.DESCRIPTION);
	}

	/**
	 * Reads one text column of one entry; returns null when the column is not title, URL or
	 * description, when the query returns no cursor, or when no row has the id.
	 */
	private static String getCatalogEntryStringColumn(ContentResolver contentResolver, long id, String columnName) {
		String columnValue = null;
        // Only the three string columns are allowed, so a null or unknown name never reaches the
        // query.
        if ((columnName != null) && (
                (columnName.equals(CatalogEntriesColumns.TITLE))
                || (columnName.equals(CatalogEntriesColumns.URL))
                || (columnName.equals(CatalogEntriesColumns.DESCRIPTION)))) {
        	// Get the content URI for the specific catalog entry.
        	Uri catalogEntryUri = ContentUris.withAppendedId(CatalogEntries.CONTENT_URI, id);

        	// A null projection asks for all columns, so the column index lookup below finds the
        	// requested one.
        	Cursor cursor = contentResolver.query(catalogEntryUri, null, null, null, null);
	        if (cursor != null) {
	        	// The cursor is closed in finally even when reading the value throws.
	        	try {
		        	// An empty cursor means no entry has this id, and null is returned.
		        	if (cursor.moveToFirst()) {
			         columnValue = cursor.getString(cursor.getColumnIndex(columnName));
					}
		        } finally {
		        	cursor.close();
		        }
	        }
        }
        // Null here stands for both "not found" and a stored null value.
        return columnValue;
	}

	/**
	 * Creates a catalog entry.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param title The non-null title of the catalog entry to create.
	 * @param url The non-null URL of the catalog entry.
	 * @return The URI for the catalog entry.
	 */
	public static Uri createCatalogEntry(ContentResolver contentResolver, String title, String url, String description) {
		// Stays null when title or URL is missing, so nothing is inserted.
		Uri catalogEntryUri = null;
 		// Unlike the edit methods, empty strings are accepted here; only null is rejected.
 		if ((title != null) && (url != null)) {
 			ContentValues values = new ContentValues();
 			// Vital information:
 			values.put(CatalogEntriesColumns.TITLE, title);
 			values.put(CatalogEntriesColumns.URL, url);
 			// Optional information:
 			if (description != null) {
 				values.put(CatalogEntriesColumns.DESCRIPTION, description);
 			}
 			// Returns the URI of the new row, which ends with its id.
 			catalogEntryUri = contentResolver.insert(CatalogEntries.CONTENT_URI, values);
		}
		return catalogEntryUri;
	}

	/**
	 * Deletes the catalog entry corresponding to id.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry to delete.
	 */
	public static void deleteCatalogEntry(ContentResolver contentResolver, long id) {
		// The id in the URI selects the row, so no selection clause is passed.
		contentResolver.delete(ContentUris.withAppendedId(CatalogEntries.CONTENT_URI, id), null, null);
	}

	/**
	 * Edits the catalog entry corresponding to id.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want to edit.
	 * @param title The new non-empty title of the catalog entry.
	 * @param url The new non-empty url of the catalog entry.
	 * @param description The new description of the catalog entry.
	 */
	public static void editCatalogEntry(ContentResolver contentResolver, long id, String title, String url,
			String description) {
		// Title and URL must both be non-empty; otherwise the whole edit is silently skipped.
		if ((title != null) && (title.length() > 0) && (url != null) && (url.length() > 0)) {
			// Get the content URI for the specific catalog entry.
			Uri catalogEntryUri = ContentUris.withAppendedId(CatalogEntries.CONTENT_URI, id);

			ContentValues values = new ContentValues();
			// Vital information:
			values.put(CatalogEntriesColumns.TITLE, title);
			values.put(CatalogEntriesColumns.URL, url);
			// Optional information:
			if (description != null) {
				values.put(CatalogEntriesColumns.DESCRIPTION, description);
			}

			// The returned row count is not used, so an unknown id gives no signal.
			contentResolver.update(catalogEntryUri, values, null, null);
		}
	}

	/**
	 * Changes the title of the catalog entry corresponding to id to title.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want to edit.
	 * @param title The new non-empty title of the catalog entry.
	 */
	public static void editCatalogEntryTitle(ContentResolver contentResolver, long id, String title) {
		// A null or empty title is ignored without updating.
		if ((title != null) && (title.length() != 0)) {
			editCatalogEntryColumn(contentResolver, id, title, CatalogEntriesColumns.TITLE);
		}
	}

	/**
	 * Changes the url of the catalog entry corresponding to id to url.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want to edit.
	 * @param url The new non-empty url of the catalog entry.
	 */
	public static void editCatalogEntryUrl(ContentResolver contentResolver, long id, String url) {
		// A null or empty URL is ignored without updating.
		if ((url != null) && (url.length() != 0)) {
			editCatalogEntryColumn(contentResolver, id, url, CatalogEntriesColumns.URL);
		}
	}

	/**
	 * Changes the description of the catalog entry corresponding to id to description.
	 *
	 * @param contentResolver Provide by calling Context.getContentResolver().
	 * @param id The ID of the catalog entry we want to edit.
	 * @param description The new description of the catalog entry.
	 */
	public static void editCatalogEntryDescription(ContentResolver contentResolver, long id, String description) {
		// No checks here, so a null description is written and clears the stored value.
		editCatalogEntryColumn(contentResolver, id, description, CatalogEntriesColumns.DESCRIPTION);
	}

	/**
	 * Writes one column of one entry; names other than title, URL and description are ignored.
	 * columnName must not be null.
	 */
	private static void editCatalogEntryColumn(ContentResolver contentResolver, long id, String columnValue,
			String columnName) {
		if (columnName.equals(CatalogEntriesColumns.TITLE) || columnName.equals(CatalogEntriesColumns.URL)
				|| columnName.equals(CatalogEntriesColumns.DESCRIPTION)) {
			// Get the content URI for the specific catalog entry.
			Uri catalogEntryUri = ContentUris.withAppendedId(CatalogEntries.CONTENT_URI, id);

			ContentValues values = new ContentValues();
			values.put(columnName, columnValue);

			contentResolver.update(catalogEntryUri, values, null, null);
		}
	}
}
