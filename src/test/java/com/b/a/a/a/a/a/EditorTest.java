/*
 * Tests of DiskLruCache editing in a temporary folder. A committed value appears as "<key>.0" with
 * no ".tmp" file left over. A failed write or an abort removes the entry. Cleanup evicts the
 * eldest entry once the last constructor argument's file limit is passed.
 */
package com.b.a.a.a.a.a;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;

public class EditorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes two bytes as the key's value and commits them.
	 */
	private static void put(DiskLruCache cache, String key) throws Exception {
		Editor editor = cache.edit(key);
		OutputStream out = editor.newOutputStream();
		out.write(new byte[] { 1, 2 });
		out.close();
		editor.commit();
	}

	@Test
	public void commitPublishesAndFailedWriteRemoves() throws Exception {
		File dir = tmp.getRoot();
		DiskLruCache cache = new DiskLruCache(dir, 1, 100, 10);
		put(cache, "k");
		assertEquals(2, new File(dir, "k.0").length());
		assertFalse(new File(dir, "k.0.tmp").exists());
		Editor editor = cache.edit("k");
		OutputStream out = editor.newOutputStream();
		// Writing after close makes the edit fail, so its commit deletes the existing value
		// instead of replacing it.
		out.close();
		out.write(3);
		editor.commit();
		assertFalse(new File(dir, "k.0").exists());
		editor = cache.edit("k");
		editor.newOutputStream().write(4);
		editor.abort();
		assertFalse(new File(dir, "k.0").exists());
		assertFalse(new File(dir, "k.0.tmp").exists());
		// An aborted editor can't open another stream.
		try {
			editor.newOutputStream();
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void cleanUpEvictsEldestPastFileLimit() throws Exception {
		File dir = tmp.getRoot();
		DiskLruCache cache = new DiskLruCache(dir, 1, 100, 1);
		put(cache, "a");
		put(cache, "b");
		new CleanupCallable(cache).call();
		assertFalse(new File(dir, "a.0").exists());
		assertTrue(new File(dir, "b.0").exists());
	}
}
