/*
 * Drives CatalogContentProviderUtilities against the catalog provider through a ContentResolver.
 * The first test covers create, read, whole and single-field edits, delete and listing; the second
 * fixes how the utilities treat null and empty input and unknown ids; the third checks MIME types,
 * the joining of an item id with a caller's selection, and the refusal of unknown URIs. list is
 * the common reader.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.velsavo.android.oreilly.isbn9781449390204.provider.Catalog.CatalogEntries;

@RunWith(RobolectricTestRunner.class)
public class CatalogContentProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Returns "title url description" of each entry, in the order of the list.
	 */
	static List<String> list(ContentResolver resolver) {
		// A null sort order leaves the order to the provider's default, which the expected lists
		// rely on.
		List<String> entries = new ArrayList<String>();
		try (Cursor cursor = resolver.query(CatalogEntries.CONTENT_URI, null, null, null, null)) {
			while (cursor.moveToNext()) {
				entries.add(cursor.getString(cursor.getColumnIndexOrThrow(CatalogEntries.TITLE)) + " "
						+ cursor.getString(cursor.getColumnIndexOrThrow(CatalogEntries.URL)) + " "
						+ cursor.getString(cursor.getColumnIndexOrThrow(CatalogEntries.DESCRIPTION)));
			}
		}
		return entries;
	}

	@Test
	public void entriesAreCreatedReadEditedDeletedAndListed() {
		// parseId reads the new row's id from the last segment of the returned item URI.
		long first = ContentUris.parseId(
				CatalogContentProviderUtilities.createCatalogEntry(resolver, "Feeds", "http://feeds.test/", "OPDS"));
		long second = ContentUris.parseId(
				CatalogContentProviderUtilities.createCatalogEntry(resolver, "Shop", "http://shop.test/", null));
		assertEquals("Feeds", CatalogContentProviderUtilities.getCatalogEntryTitle(resolver, first));
		assertEquals("http://feeds.test/", CatalogContentProviderUtilities.getCatalogEntryUrl(resolver, first));
		assertEquals("OPDS", CatalogContentProviderUtilities.getCatalogEntryDescription(resolver, first));
		// A null description is kept as SQL NULL and read back as null.
		assertNull(CatalogContentProviderUtilities.getCatalogEntryDescription(resolver, second));

		CatalogContentProviderUtilities.editCatalogEntry(resolver, second, "Store", "http://store.test/", "HTML");
		CatalogContentProviderUtilities.editCatalogEntryTitle(resolver, first, "News");
		CatalogContentProviderUtilities.editCatalogEntryUrl(resolver, first, "http://news.test/");
		CatalogContentProviderUtilities.editCatalogEntryDescription(resolver, first, "Atom");
		// The three single-field edits together change every field of the first entry, as the
		// whole-row edit does for the second.
		assertEquals(List.of("News http://news.test/ Atom", "Store http://store.test/ HTML"), list(resolver));

		CatalogContentProviderUtilities.deleteCatalogEntry(resolver, first);
		assertEquals(List.of("Store http://store.test/ HTML"), list(resolver));
	}

	@Test
	public void utilitiesSkipMissingValuesAndReadUnknownIdsAsNull() {
		// A null title or url makes createCatalogEntry return null, and the next assertion shows
		// no row was written.
		assertNull(CatalogContentProviderUtilities.createCatalogEntry(resolver, null, "http://a.test/", null));
		assertNull(CatalogContentProviderUtilities.createCatalogEntry(resolver, "A", null, null));
		assertEquals(List.of(), list(resolver));

		long id = ContentUris.parseId(
				CatalogContentProviderUtilities.createCatalogEntry(resolver, "A", "http://a.test/", "old"));
		// An empty title drops the whole edit, url and description included, as the list after it
		// shows.
		CatalogContentProviderUtilities.editCatalogEntry(resolver, id, "", "http://b.test/", "new");
		CatalogContentProviderUtilities.editCatalogEntryTitle(resolver, id, "");
		assertEquals(List.of("A http://a.test/ old"), list(resolver));

		// A null description, unlike an empty title, is written and clears the field.
		CatalogContentProviderUtilities.editCatalogEntryDescription(resolver, id, null);
		assertNull(CatalogContentProviderUtilities.getCatalogEntryDescription(resolver, id));
		// The only row holds id, so id + 1 names no entry and reads as null.
		assertNull(CatalogContentProviderUtilities.getCatalogEntryTitle(resolver, id + 1));
	}

	@Test
	public void providerTypesItemsAndRefusesUnknownUris() {
		Uri item = CatalogContentProviderUtilities.createCatalogEntry(resolver, "A", "http://a.test/", null);
		assertEquals(CatalogEntries.CONTENT_TYPE, resolver.getType(CatalogEntries.CONTENT_URI));
		assertEquals(CatalogEntries.CONTENT_ITEM_TYPE, resolver.getType(item));
		// The id of an item URI and the caller's selection must both hold.
		assertEquals(0, resolver.delete(item, CatalogEntries.TITLE + "=?", new String[] { "B" }));
		assertEquals(1, resolver.delete(item, CatalogEntries.TITLE + "=?", new String[] { "A" }));
		// Two segments after the path fit neither matcher pattern.
		Uri unknown = Uri.withAppendedPath(Catalog.CatalogEntries.CONTENT_URI, "x/y");
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
	}
}
