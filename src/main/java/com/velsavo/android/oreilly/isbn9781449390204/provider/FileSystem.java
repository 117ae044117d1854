package com.velsavo.android.oreilly.isbn9781449390204.provider;

import android.net.Uri;

/**
 * Constants for the file system content provider.
 *
 */
public class FileSystem {
	/**
	 * Must match the authority the file system provider is registered under.
	 */
	public static final String AUTHORITY = "com.velsavo.android.oreilly.isbn9781449390204.provider.filesystem";
	/**
	 * The bare authority URI, with no path segment.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
}
