// Stand-in for the image library's disk cache entry, DiskLruCache.Entry: one key and its value files.
package com.b.a.a.a.a.a;

import java.io.File;

final class Entry {
	private final DiskLruCache cache;
	final String key;
	/** Length of each value file. */
	final long[] lengths;
	/** True once the entry has been published. */
	boolean readable;
	/** Edit in progress, or null. */
	Editor currentEditor;

	Entry(DiskLruCache cache, String key) {
		this.cache = cache;
		this.key = key;
		this.lengths = new long[cache.valueCount];
	}

	/** Published file of value i. */
	File getCleanFile(int i) {
		return new File(cache.directory, key + "." + i);
	}

	/** File value i is written to during an edit. */
	File getDirtyFile(int i) {
		return new File(cache.directory, key + "." + i + ".tmp");
	}
}
