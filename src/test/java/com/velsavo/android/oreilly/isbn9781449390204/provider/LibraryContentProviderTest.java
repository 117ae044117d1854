/*
 * Exercises the library provider through a ContentResolver alone: a write, read, update and delete
 * cycle on each of the six tables, every browsing URI over a book linked to one label and one
 * collection, and default sorting, MIME types and refusals. values and insert are shared with
 * ProviderExample.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Authors;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Bookmarks;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Books;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.CollectionAssociations;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Collections;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.LabelAssociations;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Labels;

@RunWith(RobolectricTestRunner.class)
public class LibraryContentProviderTest {
	/**
	 * Holds a slash, a percent sign, a question mark, a hash and double quotes, each of which must
	 * survive as part of one URI path segment.
	 */
	private static final String AUTHOR = "AC/DC \"Live\" 100%?#";

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Returns the values of column in the rows of uri, in the provider's order.
	 */
	static List<String> values(ContentResolver resolver, Uri uri, String column) {
		List<String> values = new ArrayList<String>();
		try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
			while (cursor.moveToNext()) {
				values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
			}
		}
		return values;
	}

	/**
	 * Inserts a row of one column into uri and returns its id.
	 */
	static long insert(ContentResolver resolver, Uri uri, String column, Object value) {
		ContentValues values = new ContentValues();
		values.put(column, String.valueOf(value));
		return ContentUris.parseId(resolver.insert(uri, values));
	}

	@Test
	public void rowsAreStoredChangedAndDeletedInEachTable() {
		Uri[] tables = { Books.CONTENT_URI, Labels.CONTENT_URI, LabelAssociations.CONTENT_URI,
				Collections.CONTENT_URI, CollectionAssociations.CONTENT_URI, Bookmarks.CONTENT_URI };
		String[] columns = { Books.TITLE, Labels.NAME, LabelAssociations.LABEL_ID, Collections.NOTE,
				CollectionAssociations.COLLECTION_ID, Bookmarks.CHAPTER };
		for (int i = 0; i < tables.length; i++) {
			// A kept row with 2, then a row with 1 whose item URI is updated and deleted.
			long kept = insert(resolver, tables[i], columns[i], 2);
			Uri item = ContentUris.withAppendedId(tables[i], insert(resolver, tables[i], columns[i], 1));
			ContentValues values = new ContentValues();
			values.put(columns[i], "3");
			assertEquals(1, resolver.update(item, values, null, null));
			assertEquals(List.of("3"), values(resolver, item, columns[i]));
			assertEquals(1, resolver.delete(item, null, null));
			assertEquals(List.of("2"), values(resolver, tables[i], columns[i]));
			// The survivor's id shows that the id clause of the item URI limited the delete to the
			// item row.
			assertEquals(List.of(String.valueOf(kept)), values(resolver, tables[i], "_id"));
		}
	}

	@Test
	public void booksAreBrowsedByLabelCollectionAndAuthor() {
		// Dune, by AUTHOR, gets the label and the collection; Hobbit gets neither, so each browse
		// has one side with a row and one side empty.
		ContentValues dune = new ContentValues();
		dune.put(Books.TITLE, "Dune");
		dune.put(Books.AUTHOR, AUTHOR);
		long book = ContentUris.parseId(resolver.insert(Books.CONTENT_URI, dune));
		ContentValues hobbit = new ContentValues();
		hobbit.put(Books.TITLE, "Hobbit");
		hobbit.put(Books.AUTHOR, "Tolkien");
		long other = ContentUris.parseId(resolver.insert(Books.CONTENT_URI, hobbit));
		long label = insert(resolver, Labels.CONTENT_URI, Labels.NAME, "sf");
		long collection = insert(resolver, Collections.CONTENT_URI, Collections.NAME, "shelf");
		ContentValues link = new ContentValues();
		link.put(LabelAssociations.BOOK_ID, book);
		link.put(LabelAssociations.LABEL_ID, label);
		resolver.insert(LabelAssociations.CONTENT_URI, link);
		link = new ContentValues();
		link.put(CollectionAssociations.BOOK_ID, book);
		link.put(CollectionAssociations.COLLECTION_ID, collection);
		resolver.insert(CollectionAssociations.CONTENT_URI, link);

		// Linked and not-linked URIs split the labels: the labelled book lists sf under the first
		// and nothing under the second, and the other book the reverse.
		assertEquals(List.of("sf"), values(resolver, Library.getUriLabelsOnBook(book), Labels.NAME));
		assertEquals(List.of(), values(resolver, Library.getUriLabelsOnBook(other), Labels.NAME));
		assertEquals(List.of(), values(resolver, Library.getUriLabelsNotOnBook(book), Labels.NAME));
		assertEquals(List.of("sf"), values(resolver, Library.getUriLabelsNotOnBook(other), Labels.NAME));
		assertEquals(List.of("shelf"), values(resolver, Library.getUriCollectionsOnBook(book), Collections.NAME));
		assertEquals(List.of(), values(resolver, Library.getUriCollectionsOnBook(other), Collections.NAME));
		assertEquals(List.of(), values(resolver, Library.getUriCollectionsNotOnBook(book), Collections.NAME));
		assertEquals(List.of("shelf"), values(resolver, Library.getUriCollectionsNotOnBook(other), Collections.NAME));
		assertEquals(List.of("Dune"), values(resolver, Library.getUriBooksWithLabel(label), Books.TITLE));
		assertEquals(List.of("Hobbit"), values(resolver, Library.getUriBooksWithoutLabel(label), Books.TITLE));
		assertEquals(List.of("Dune"), values(resolver, Library.getUriBooksWithCollection(collection), Books.TITLE));
		assertEquals(List.of("Hobbit"), values(resolver, Library.getUriBooksWithoutCollection(collection), Books.TITLE));
		// One row per distinct author, grouped on the author column.
		assertEquals(List.of(AUTHOR, "Tolkien"), values(resolver, Authors.CONTENT_URI, Books.AUTHOR));
		// The quotes are doubled as the author helpers do, then Uri.encode keeps the slash, ?, #
		// and % inside one segment; the provider decodes the segment and halves the quotes.
		assertEquals(List.of(AUTHOR), values(resolver,
				Uri.withAppendedPath(Authors.CONTENT_URI, Uri.encode(AUTHOR.replace("\"", "\"\""))), Books.AUTHOR));
		// The helpers take the raw name, and only the other author's book is left for the not-from
		// URI.
		assertEquals(List.of("Dune"), values(resolver, Library.getUriBooksFromAuthor(AUTHOR), Books.TITLE));
		assertEquals(List.of("Hobbit"), values(resolver, Library.getUriBooksNotFromAuthor(AUTHOR), Books.TITLE));
	}

	@Test
	public void queriesSortTypeAndRefuseUnknownUrisAndWritesToBrowsingUris() {
		long zebra = insert(resolver, Books.CONTENT_URI, Books.TITLE, "Zebra");
		insert(resolver, Books.CONTENT_URI, Books.TITLE, "Apple");
		// Apple, inserted second, comes first, so the default order of books is not insertion
		// order.
		assertEquals(List.of("Apple", "Zebra"), values(resolver, Books.CONTENT_URI, Books.TITLE));

		assertEquals(Books.CONTENT_TYPE, resolver.getType(Books.CONTENT_URI));
		// getType only reads the URI, so an item type comes back for a bookmark id that does not
		// exist.
		assertEquals(Bookmarks.CONTENT_ITEM_TYPE, resolver.getType(ContentUris.withAppendedId(Bookmarks.CONTENT_URI, 1)));
		// A browsing URI is typed as a directory of the table it lists.
		assertEquals(Labels.CONTENT_TYPE, resolver.getType(Library.getUriLabelsNotOnBook(zebra)));
		assertEquals(Books.CONTENT_TYPE, resolver.getType(Library.getUriBooksWithCollection(1)));
		assertEquals(Authors.CONTENT_TYPE, resolver.getType(Authors.CONTENT_URI));
		// A single author is the item type, while the books by or not by an author are a directory
		// of books.
		assertEquals(Authors.CONTENT_ITEM_TYPE, resolver.getType(Uri.withAppendedPath(Authors.CONTENT_URI, "Tolkien")));
		assertEquals(Books.CONTENT_TYPE, resolver.getType(Library.getUriBooksNotFromAuthor("Tolkien")));

		// The books-by-id path has no authors branch, so nothing matches.
		Uri unknown = Uri.withAppendedPath(Books.CONTENT_URI, "1/authors");
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
		// A browsing URI only reads, so delete on it throws.
		assertThrows(IllegalArgumentException.class,
				() -> resolver.delete(Library.getUriLabelsOnBook(zebra), null, null));
		// Inserting into an item URI throws as well.
		assertThrows(IllegalArgumentException.class,
				() -> resolver.insert(ContentUris.withAppendedId(Books.CONTENT_URI, zebra), new ContentValues()));
	}
}
