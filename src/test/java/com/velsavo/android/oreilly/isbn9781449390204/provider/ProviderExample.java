/*
 * Walks each provider once the way a client app would, through ContentResolver only, and prints
 * what comes back: recent searches for a prefix, the catalog list after an edit and a delete, a
 * temporary file read through its path, and books by label, without it and by author. It reuses
 * the readers and writers of the provider tests, so their behaviour carries over.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Books;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.LabelAssociations;
import com.velsavo.android.oreilly.isbn9781449390204.provider.Library.Labels;

/**
 * The README's example: a caller app's part, through ContentResolver alone, printing what the
 * providers answer. Surefire runs it only when asked: mvn -q test -Dtest=ProviderExample
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderExample {
	@Test
	public void run() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

		SearchRecentSuggestions recent = new SearchRecentSuggestions(RuntimeEnvironment.getApplication(),
				BookViewSearchSuggestionsProvider.AUTHORITY, BookViewSearchSuggestionsProvider.MODE);
		// Two queries are saved, so suggestions is asked to wait until both come back.
		recent.saveRecentQuery("dragons", null);
		recent.saveRecentQuery("dracula", null);
		System.out.println("Searches for \"dra\": "
				+ BookViewSearchSuggestionsProviderTest.suggestions(resolver, "dra", 2));

		Uri feeds = CatalogContentProviderUtilities.createCatalogEntry(resolver, "Feeds", "http://feeds.test/", "OPDS");
		Uri shop = CatalogContentProviderUtilities.createCatalogEntry(resolver, "Shop", "http://shop.test/", null);
		CatalogContentProviderUtilities.editCatalogEntryDescription(resolver, ContentUris.parseId(shop), "HTML");
		// Deleting the first entry leaves only the second, now with description HTML.
		CatalogContentProviderUtilities.deleteCatalogEntry(resolver, ContentUris.parseId(feeds));
		System.out.println("Catalogs: " + CatalogContentProviderTest.list(resolver));

		File file = File.createTempFile("example", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "Call me Ishmael.".getBytes(StandardCharsets.UTF_8));
		// The file's absolute path becomes the URI path that openFile opens.
		Uri fileUri = Uri.withAppendedPath(FileSystem.CONTENT_URI, file.getAbsolutePath());
		try (InputStream in = resolver.openInputStream(fileUri)) {
			System.out.println(fileUri + ": " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}

		ContentValues book = new ContentValues();
		book.put(Books.TITLE, "Dune");
		book.put(Books.AUTHOR, "Frank Herbert");
		long dune = ContentUris.parseId(resolver.insert(Books.CONTENT_URI, book));
		// The same ContentValues is reused; both keys are overwritten, so the second insert is a
		// separate row with its own title and author.
		book.put(Books.TITLE, "The Hobbit");
		book.put(Books.AUTHOR, "J. R. R. Tolkien");
		resolver.insert(Books.CONTENT_URI, book);
		long label = LibraryContentProviderTest.insert(resolver, Labels.CONTENT_URI, Labels.NAME, "science fiction");
		ContentValues link = new ContentValues();
		link.put(LabelAssociations.BOOK_ID, dune);
		link.put(LabelAssociations.LABEL_ID, label);
		// The association row links the first book to the label, which the with-label and
		// without-label lists then split on.
		resolver.insert(LabelAssociations.CONTENT_URI, link);
		System.out.println("Books labelled science fiction: "
				+ LibraryContentProviderTest.values(resolver, Library.getUriBooksWithLabel(label), Books.TITLE));
		System.out.println("Books not labelled so: "
				+ LibraryContentProviderTest.values(resolver, Library.getUriBooksWithoutLabel(label), Books.TITLE));
		// The name must match the stored author exactly.
		System.out.println("Books by J. R. R. Tolkien: " + LibraryContentProviderTest.values(resolver,
				Library.getUriBooksFromAuthor("J. R. R. Tolkien"), Books.TITLE));
	}
}
