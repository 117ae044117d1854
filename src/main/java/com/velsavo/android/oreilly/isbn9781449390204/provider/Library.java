package com.velsavo.android.oreilly.isbn9781449390204.provider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Constants for the Library table of content.
 * 
 */
public final class Library {
    /**
     * Must match the authority the library provider is registered under; all table URIs below are
     * built from it.
     */
    public static final String AUTHORITY = "com.velsavo.android.oreilly.isbn9781449390204.provider.library";
    /**
     * The mimetype prefix if you query with the URI
     * {@code content://com.velsavo.android.oreilly.isbn9781449390204.provider.library/books}
     * 
     */
    public static final String DIR_TYPE_PREFIX = "vnd.android.cursor.dir/vnd.velsavo";
    /**
     * The mimetype prefix if you query with the URI
     * {@code content://com.velsavo.android.oreilly.isbn9781449390204.provider.library/books/#}
     * 
     */
    public static final String ITEM_TYPE_PREFIX = "vnd.android.cursor.item/vnd.velsavo";

    /**
     * Holds constants and static helpers only, so it is never instantiated.
     */
    private Library() {
    }

    /**
     * Returns the URI allowing to access all labels associated to the book whose
     * ID is id
     * 
     * @param id
     *            The ID of the book to access.
     * @return The URI to access all associated labels.
     */
    public final static Uri getUriLabelsOnBook(long id) {
        return Uri.withAppendedPath(ContentUris.withAppendedId(Books.CONTENT_URI, id), "labels");
    }

    /**
     * Returns the URI allowing to access all labels not associated to the book
     * whose ID is id
     * 
     * @param id
     *            The ID of the book to access.
     * @return The URI to access all non associated labels.
     */
    public final static Uri getUriLabelsNotOnBook(long id) {
        // "otherlabels" is the sub-path for labels not on the book, against "labels" for those on
        // it.
        return Uri.withAppendedPath(ContentUris.withAppendedId(Books.CONTENT_URI, id), "otherlabels");
    }

    /**
     * Returns the URI allowing to access all collections associated to the book
     * whose ID is id
     * 
     * @param id
     *            The ID of the book to access.
     * @return The URI to access all associated collections.
     */
    public final static Uri getUriCollectionsOnBook(long id) {
        // Gives ".../books/<id>/collections".
        return Uri.withAppendedPath(ContentUris.withAppendedId(Books.CONTENT_URI, id), "collections");
    }

    /**
     * Returns the URI allowing to access all collections not associated to the
     * book whose ID is id
     * 
     * @param id
     *            The ID of the book to access.
     * @return The URI to access all non associated collections.
     */
    public final static Uri getUriCollectionsNotOnBook(long id) {
        // Gives ".../books/<id>/othercollections", the collections not holding this book.
        return Uri.withAppendedPath(ContentUris.withAppendedId(Books.CONTENT_URI, id), "othercollections");
    }

    /**
     * Returns the URI allowing to access to all Books associated to the label
     * whose ID is id
     * 
     * @param id
     *            The ID of the label to access.
     * @return The URI to access to all associated Books.
     */
    public final static Uri getUriBooksWithLabel(long id) {
        // Gives ".../labels/<id>/books".
        return Uri.withAppendedPath(ContentUris.withAppendedId(Labels.CONTENT_URI, id), "books");
    }

    /**
     * Returns the URI allowing to access to all Books not associated to the
     * label whose ID is id
     * 
     * @param id
     *            The ID of the label to access.
     * @return The URI to access to all non associated Books.
     */
    public final static Uri getUriBooksWithoutLabel(long id) {
        // "otherbooks" selects books without this label, against "books" for those with it.
        return Uri.withAppendedPath(ContentUris.withAppendedId(Labels.CONTENT_URI, id), "otherbooks");
    }

    /**
     * Returns the URI allowing to access to all Books associated to the
     * collection whose ID is id
     * 
     * @param id
     *            The ID of the collection to access.
     * @return The URI to access to all associated Books.
     */
    public final static Uri getUriBooksWithCollection(long id) {
        // Gives ".../collections/<id>/books".
        return Uri.withAppendedPath(ContentUris.withAppendedId(Collections.CONTENT_URI, id), "books");
    }

    /**
     * Returns the URI allowing to access to all Books not associated to the
     * collection whose ID is id
     * 
     * @param id
     *            The ID of the collection to access.
     * @return The URI to access to all non associated Books.
     */
    public final static Uri getUriBooksWithoutCollection(long id) {
        // Gives ".../collections/<id>/otherbooks".
        return Uri.withAppendedPath(ContentUris.withAppendedId(Collections.CONTENT_URI, id), "otherbooks");
    }

    /**
     * Returns the URI allowing to access all Books from the author whose name
     * is author.
     * 
     * @param author
     *            The name of the author to access.
     * @return The URI to access to all Books of the author.
     */
    public final static Uri getUriBooksFromAuthor(String author) {
        // Each double quote in the name is doubled first, so that a"b becomes a""b in the path;
        // author must not be null. Uri.encode encodes the name, so a slash in it does not add a path
        // level.
        return Uri.withAppendedPath(Library.Authors.CONTENT_URI, Uri.encode(author.replace("\"", "\"\"")) + "/books");
    }

    /**
     * Returns the URI allowing to access all Books from other authors than the
     * one whose name is author.
     * 
     * @param author
     *            The name of the author to not access.
     * @return The URI to access to all Books not from the author.
     */
    public final static Uri getUriBooksNotFromAuthor(String author) {
        // Same quote doubling as for getUriBooksFromAuthor, with the "otherbooks" sub-path.
        return Uri.withAppendedPath(Library.Authors.CONTENT_URI, Uri.encode(author.replace("\"", "\"\"")) + "/otherbooks");
    }

	/**
     * Labels of the table Books.
     * For more information see the definition of the table Books.
     *
     * @see Library.Books
     * 
	 */
	public interface BooksColumns {
		public final static String TITLE = "title";
		public final static String AUTHOR = "author";
		public final static String PUBLISHER = "publisher";
		public final static String DATE = "date";
		public final static String SOURCE_ID = "source_id";
		public final static String _DATA = "_data";
		public final static String _COVER = "_cover";
		public final static String _THUMB_COVER = "_thumb_cover";
		public final static String CREATED_DATE = "created_date";
		public final static String LAST_DATE = "last_date";
		public final static String RATING = "rating";
		public final static String ISSTARTED = "isstarted";
		public final static String ISFINISHED = "isfinished";
		public final static String FINISHED_DATE = "finished_date";
		public final static String ISCURRENT = "iscurrent";
		public final static String LAST_POSITION = "last_position";
		public final static String NOTE = "note";
		
		/**
		 * Still defined for existing databases; its value is spelled "issoucefeedbooks" and must
		 * stay so to match the stored column.
		 */
		@Deprecated
		public final static String ISSOURCEFEEDBOOKS = "issoucefeedbooks";
	}
    
	/**
	 *  Contains books to read.
	 *
	 */
	public final static class Books implements BaseColumns, BooksColumns {
		/**
		 * The directory MIME type uses this plural path, while the item type drops the last
		 * letter, giving "...vnd.velsavo.book".
		 */
		public final static String PATH = "books";
		/**
		 * Content URI of this table
		 */
		public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
		
		/**
		 * MIME type of CONTENT_URI providing a directory of Books
		 */
		public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
		/**
		 * MIME type of CONTENT_URI providing a single item of Books
		 */
		public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);
		
		/**
		 * Default sort order of a Books item is by ascending title
		 */
		public final static String DEFAULT_SORT_ORDER = TITLE + " ASC";

		/**
		 * Sort by title
		 */
		public final static String TITLE_SORT_ORDER = TITLE + " ASC";
		/**
		 * Sort by author
		 */
		public final static String AUTHOR_SORT_ORDER = AUTHOR + " ASC";
		/**
		 * Sort by created date
		 */
		public final static String CREATED_DATE_SORT_ORDER = CREATED_DATE + " DESC";
		
		/**
		 * Sort by last date
		 */
		public final static String LAST_SORT_ORDER = LAST_DATE + " DESC";
		
		/**
		 * Sort by book rating
		 */
        public final static String RATING_SORT_ORDER = RATING + " DESC";
		/**
		 * Selection clause of book being opened
		 */
		public final static String CURRENT_SELECTION = ISCURRENT + "=1";

		/**
		 * Holds constants only, so it is never instantiated.
		 */
		private Books() {
		}
	}

    /**
     * Authors of the books in the library.
     * 
     */    
    public final static class Authors {
        /**
         * Author rows are addressed by name, not id, as getUriBooksFromAuthor shows, so this class
         * does not implement BaseColumns.
         */
        public final static String PATH = "authors";
        /**
         * Content URI of this table
         */
        public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

        /**
         * MIME type of CONTENT_URI providing a directory of Authors
         */
        public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
        /**
         * MIME type of CONTENT_URI providing a single item of Authors
         */
        public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);

        private Authors() {
        }
    }

	/**
	 * Labels of the table Labels.
	 * For more information see the definition of the table Labels.
	 *
	 * @see Library.Labels
	 * 
	 */
    public interface LabelsColumns {
        public final static String NAME = "name";
    }

    /**
     * Table of labels a book can carry; books link to them through LabelAssociations.
     */
    public final static class Labels implements BaseColumns, LabelsColumns {
        public final static String PATH = "labels";
        /**
         * Content URI of this table
         */
        public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
        
        /**
         * MIME type of CONTENT_URI providing a directory of Labels
         */
        public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
        /**
         * MIME type of CONTENT_URI providing a single item of Labels
         */
        public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);
        
        /**
         * Default sort order of a Labels item is by ascending Name
         */
        public final static String DEFAULT_SORT_ORDER = NAME + " ASC";
        
        /**
         * Sort by name
         */
        public final static String NAME_SORT_ORDER = NAME + " ASC";

        private Labels() {
        }
    }

	/**
     * Labels of the table LabelAssociations.
     * For more information, see the definition of the table LabelAssociations.
     *
     * @see Library.LabelAssociations
     * 
     */
    public interface LabelAssociationsColumns {
        public final static String BOOK_ID = "book_id";
        public final static String LABEL_ID = "label_id";
    }

    /**
     * Link table between Books and Labels; each row pairs one book_id with one label_id.
     */
    public final static class LabelAssociations implements BaseColumns, LabelAssociationsColumns {
    	/**
    	 * Its item type drops the trailing "s", giving "...vnd.velsavo.labelassociation".
    	 */
    	public final static String PATH = "labelassociations";
    	/**
    	 * Content URI of this table
    	 */
    	public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
    	
    	/**
    	 * MIME type of CONTENT_URI providing a directory of LabelAssociations
    	 */
    	public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
    	/**
    	 * MIME type of CONTENT_URI providing a single item of LabelAssociations
    	 */
    	public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);
    	
    	/**
    	 * Default sort order of a LabelAssociations item is by ascending book_id and label_id
    	 */
    	public final static String DEFAULT_SORT_ORDER = BOOK_ID + " ASC, " + LABEL_ID + " ASC";

    	private LabelAssociations() {
    	}
    }

	/**
	 * Labels of the table Collections.
	 * For more information see the definition of the table Collections.
	 *
	 * @see Library.Collections
	 * 
	 */
    public interface CollectionsColumns {
        public final static String NAME = "name";
        public final static String NOTE = "note";
    }

    /**
     * Table of collections; books link to them through CollectionAssociations.
     */
    public final static class Collections implements BaseColumns, CollectionsColumns {
        public final static String PATH = "collections";
        /**
         * Content URI of this table
         */
        public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
        
        /**
         * MIME type of CONTENT_URI providing a directory of Collections
         */
        public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
        /**
         * MIME type of CONTENT_URI providing a single item of Collections
         */
        public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);
        
        /**
         * Default sort order of a Collections item is by ascending Name
         */
        public final static String DEFAULT_SORT_ORDER = NAME + " ASC";
        
        /**
         * Sort by name
         */
        public final static String NAME_SORT_ORDER = NAME + " ASC";

        private Collections() {
        }
}

	/**
     * Labels of the table CollectionAssociations.
     * For more information, see the definition of the table CollectionAssociations.
     * 
     * @see Library.CollectionAssociations
     * 
     */
    public interface CollectionAssociationsColumns {
        public final static String BOOK_ID = "book_id";
        public final static String COLLECTION_ID = "collection_id";
    }

    /**
     * Link table between Books and Collections; each row pairs one book_id with one collection_id.
     */
    public final static class CollectionAssociations implements BaseColumns, CollectionAssociationsColumns {
    	public final static String PATH = "collectionassociations";
    	/**
    	 * Content URI of this table
    	 */
    	public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
    	
    	/**
    	 * MIME type of CONTENT_URI providing a directory of CollectionAssociations
    	 */
    	public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
    	/**
    	 * MIME type of CONTENT_URI providing a single item of CollectionAssociations
    	 */
    	public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);
    	
    	/**
    	 * Default sort order of a CollectionAssociations item is by ascending book_id and collection_id
    	 */
    	public final static String DEFAULT_SORT_ORDER = BOOK_ID + " ASC, " + COLLECTION_ID + " ASC";

    	private CollectionAssociations() {
    	}
    }

	/**
     * Labels of the table Bookmarks.
     * For more information see the definition of the table Bookmarks.
     *
     * @see Library.Bookmarks
     * 
     */
	public interface BookmarksColumns {
		public final static String SPINE_INDEX = "spine_index";
		public final static String CHAPTER = "chapter";
		public final static String POSITION = "position";
		public final static String ISBOOKMARK = "isbookmark";
		public final static String TITLE = "title";
		public final static String NOTE = "note";
		public final static String BOOK_ID = "book_id";
		public final static String CREATED_DATE = "created_date";
		public final static String MODIFIED_DATE = "modified_date";
	}

	/**
	 * Contains the bookmarks of the Books
	 *
	 */
	public final static class Bookmarks implements BaseColumns, BookmarksColumns {
		public final static String PATH = "bookmarks";
		/**
		 * Content URI of this table
		 */
		public final static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
		
		/**
		 * MIME type of CONTENT_URI providing a directory of Bookmarks
		 */
		public final static String CONTENT_TYPE = DIR_TYPE_PREFIX + "." + PATH;
		/**
		 * MIME type of CONTENT_URI providing a single item of Bookmarks
		 */
		public final static String CONTENT_ITEM_TYPE = ITEM_TYPE_PREFIX + "." + PATH.substring(0, PATH.length() - 1);
		
		/**
		 * Default sort order of a Bookmarks item is by most recents modified_date
		 */
		public final static String DEFAULT_SORT_ORDER = MODIFIED_DATE + " DESC";
		
		/**
		 * Sort by modified_date
		 */
		public final static String MODIFIED_DATE_SORT_ORDER = MODIFIED_DATE + " DESC";
		
		/**
		 * Sort by spine_index and position
		 */
		public final static String POSITION_SORT_ORDER = SPINE_INDEX + " ASC, " + POSITION + " ASC";

		private Bookmarks() {
		}
	}
}
