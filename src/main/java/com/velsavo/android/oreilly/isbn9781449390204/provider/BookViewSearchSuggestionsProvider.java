/*
 * Keeps recent search queries in a database under this authority, so the search framework can
 * offer them again as suggestions.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import android.content.SearchRecentSuggestionsProvider;

public class BookViewSearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
	public final static String AUTHORITY = "com.velsavo.android.oreilly.isbn9781449390204.provider.BookViewSearchSuggestions";
	/**
	 * Records only the query text, without a second line for each suggestion.
	 */
	public final static int MODE = DATABASE_MODE_QUERIES;
	
	public BookViewSearchSuggestionsProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}
}
