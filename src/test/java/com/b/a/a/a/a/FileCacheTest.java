/*
 * Robolectric tests of BaseDiskCache through a subclass whose name generator prefixes each uri
 * with "n". Saved bitmaps and streams must land in the cache folder under that name, a copy
 * stopped by its listener must leave nothing behind, and a folder that can't be created must fall
 * back to the reserve folder.
 */
package com.b.a.a.a.a;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileCacheTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The overridden methods throw, so a test that reaches them fails instead of passing silently;
	 * only save and get are meant to run.
	 */
	private static BaseDiskCache cache(File dir, File reserve) {
		return new BaseDiskCache(dir, reserve, new FileNameGenerator() {
			public String generate(String uri) {
				return "n" + uri;
			}
		}) {
			public File getDirectory() {
				throw new UnsupportedOperationException();
			}

			public boolean remove(String uri) {
				throw new UnsupportedOperationException();
			}

			public void close() {
				throw new UnsupportedOperationException();
			}

			public void clear() {
				throw new UnsupportedOperationException();
			}
		};
	}

	@Test
	public void savesBitmapsAndStreamsUnderTheGeneratedName() throws Exception {
		// The folder "c" doesn't exist yet, so saving has to create it.
		File dir = new File(tmp.getRoot(), "c");
		BaseDiskCache cache = cache(dir, null);
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		assertTrue(cache.save("1", bitmap));
		// Saving the bitmap recycles it, so the caller can't draw with it afterwards.
		assertTrue(bitmap.isRecycled());
		assertEquals(new File(dir, "n1"), cache.get("1"));
		assertTrue(Files.readAllBytes(cache.get("1").toPath()).length > 0);
		assertTrue(cache.save("2", new ByteArrayInputStream(new byte[] { 7, 8 }), null));
		assertArrayEquals(new byte[] { 7, 8 }, Files.readAllBytes(new File(dir, "n2").toPath()));
	}

	@Test
	public void stoppedCopyLeavesNoFile() throws Exception {
		BaseDiskCache cache = cache(tmp.getRoot(), null);
		// Returning false from the listener stops the copy, so save must report false and leave
		// the folder empty.
		assertFalse(cache.save("1", new ByteArrayInputStream(new byte[] { 7 }), new IoUtils.CopyListener() {
			public boolean onBytesCopied(int current, int total) {
				return false;
			}
		}));
		assertEquals(0, tmp.getRoot().list().length);
	}

	@Test
	public void usesReserveWhenCacheFolderCannotBeMade() throws Exception {
		File reserve = new File(tmp.getRoot(), "r");
		// tmp.newFile() is a regular file, so no folder can be made beneath it, and get has to
		// fall back to the reserve folder.
		BaseDiskCache cache = cache(new File(tmp.newFile(), "c"), reserve);
		assertEquals(new File(reserve, "n1"), cache.get("1"));
	}
}
