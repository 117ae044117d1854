package com.velsavo.android.oreilly.isbn9781449390204.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Convenience definitions for CatalogContentProvider
 */
public class Catalog {
	/**
	 * Must match the authority the catalog provider is registered under; every content URI below
	 * is built from it.
	 */
	public static final String AUTHORITY = "com.velsavo.android.oreilly.isbn9781449390204.provider.catalog";
	/**
	 * The mimetype prefix if you query with the URI
	 * {@code content://com.velsavo.android.oreilly.isbn9781449390204.provider.catalog/catalogEntries}
	 * 
	 */
	public static final String DIR_TYPE_PREFIX = "vnd.android.cursor.dir/vnd.velsavo.catalog";
	/**
	 * The mimetype prefix if you query with the URI
	 * {@code content://com.velsavo.android.oreilly.isbn9781449390204.provider.catalog/catalogEntries/#}
	 *  
	 */
	public static final String ITEM_TYPE_PREFIX = "vnd.android.cursor.item/vnd.velsavo.catalog";
	
	/**
	 * Only holds constants, so it is never instantiated.
	 */
	private Catalog() {
	}
	
	/**
	 * Column names shared by the catalog table and callers; changing a value breaks existing
	 * queries and stored data.
	 */
	public interface CatalogEntriesColumns {
		/**
		 * OPDS or HTML
		 * {@link CatalogEntries#TYPE_OPDS}, {@link CatalogEntries#TYPE_HTML} 
		 */
		public final static String TYPE = "type";
		/**
		 * Title of the catalog entry
		 */
		public final static String TITLE = "title";
		/**
		 * URL to the catalog
		 */
		public final static String URL = "url";
		/**
		 * Description of the catalog
		 */
		public final static String DESCRIPTION = "description";
	}
	
	/**
	 * Contains all entries declared in the catalog provider.
	 * 
	 * Entries are OPDS or HTML catalogs.
	 * 
	 * Use {@link CatalogContentProviderUtilities} to create/delete/update catalog entries.
	 * 
	 */
	public static final class CatalogEntries implements BaseColumns, CatalogEntriesColumns {
		/**
		 * Last segment of CONTENT_URI, also appended to the MIME prefixes, giving
		 * "vnd.android.cursor.dir/vnd.velsavo.catalog.catalogEntries".
		 */
		public final static String PATH = "catalogEntries";
		/**
		 * Content URI of this table
		 */
		public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
		/**
		 * MIME type of CONTENT_URI providing a directory of CatalogEntries
		 */
		public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
		/**
		 * MIME type of CONTENT_URI providing a single item of CatalogEntry
		 */
		public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH;

		/**
		 * A null sort order lets the provider use its own default ordering.
		 */
		public final static String DEFAULT_SORT_ORDER = null;
		
		/**
		 * Catalog type:
		 * Open Publication Distribution System (OPDS)
		 */
		public final static int TYPE_OPDS = 0;
		/**
		 * Catalog type:
		 * HTML
		 */
		public final static int TYPE_HTML = 1;
		
		/**
		 * Holds constants only, so it is never instantiated.
		 */
		private CatalogEntries() {
		}
	}
}
