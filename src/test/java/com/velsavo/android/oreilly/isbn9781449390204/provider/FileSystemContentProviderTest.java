/*
 * Reads a temporary file back through the file-system provider and checks that a path with no file
 * behind it throws FileNotFoundException.
 */
package com.velsavo.android.oreilly.isbn9781449390204.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContentResolver;
import android.net.Uri;

@RunWith(RobolectricTestRunner.class)
public class FileSystemContentProviderTest {
	@Test
	public void filesAreReadThroughTheirPathAndMissingOnesAreNotFound() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		File file = File.createTempFile("book", ".txt");
		// deleteOnExit removes the file when the test JVM ends.
		file.deleteOnExit();
		Files.write(file.toPath(), "Call me Ishmael.".getBytes(StandardCharsets.UTF_8));

		// The file's absolute path is appended to CONTENT_URI, and openFile opens that path;
		// try-with-resources closes the stream.
		try (InputStream in = resolver.openInputStream(Uri.withAppendedPath(FileSystem.CONTENT_URI, file.getAbsolutePath()))) {
			assertEquals("Call me Ishmael.", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		Uri missing = Uri.withAppendedPath(FileSystem.CONTENT_URI, file.getAbsolutePath() + ".missing");
		// Same directory, with .missing added to the name, so nothing is there.
		assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(missing));
	}
}
