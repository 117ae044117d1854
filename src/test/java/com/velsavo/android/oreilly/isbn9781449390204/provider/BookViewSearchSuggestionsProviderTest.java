/*
 * Checks the recent-search suggestions provider: saved queries come back for a matching prefix and
 * for empty text, nothing matches an unrelated prefix, and clearing history empties the list.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import static org.junit.Assert.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

@RunWith(RobolectricTestRunner.class)
public class BookViewSearchSuggestionsProviderTest {
	/**
	 * Returns the saved queries that match text, once count of them are there: saveRecentQuery
	 * writes on a thread of its own.
	 */
	static Set<String> suggestions(ContentResolver resolver, String text, int count) throws InterruptedException {
		Uri uri = Uri.parse("content://" + BookViewSearchSuggestionsProvider.AUTHORITY + "/"
				+ SearchManager.SUGGEST_URI_PATH_QUERY);
		Set<String> queries = new TreeSet<String>();
		// Up to 100 tries 50 ms apart, about five seconds, for the background saves to land; the
		// TreeSet sorts the queries and drops duplicates.
		for (int tries = 0; tries < 100; tries++) {
			queries.clear();
			// The search text goes as the first selection argument, where suggestion providers
			// read it.
			try (Cursor cursor = resolver.query(uri, null, null, new String[] { text }, null)) {
				while (cursor.moveToNext()) {
					queries.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)));
				}
			}
			// With count 0 the first answer is taken at once, so the empty checks do not wait.
			if (queries.size() >= count) {
				break;
			}
			Thread.sleep(50);
		}
		// After the last try a short set is still returned, and the caller's assertEquals then
		// fails.
		return queries;
	}

	@Test
	public void savedQueriesComeBackForTheirPrefixUntilCleared() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		SearchRecentSuggestions recent = new SearchRecentSuggestions(RuntimeEnvironment.getApplication(),
				BookViewSearchSuggestionsProvider.AUTHORITY, BookViewSearchSuggestionsProvider.MODE);
		recent.saveRecentQuery("dragons", null);
		recent.saveRecentQuery("dracula", null);

		assertEquals(Set.of("dracula", "dragons"), suggestions(resolver, "dra", 2));
		assertEquals(Set.of("dracula", "dragons"), suggestions(resolver, "", 2));
		assertEquals(Set.of(), suggestions(resolver, "moby", 0));

		recent.clearHistory();
		assertEquals(Set.of(), suggestions(resolver, "", 0));
	}
}
