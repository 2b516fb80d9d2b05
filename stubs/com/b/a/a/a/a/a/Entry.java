// Stand-in for the image library's disk cache entry, DiskLruCache.Entry: one key and its value files.
package com.b.a.a.a.a.a;

import java.io.File;

final class Entry {
	private final DiskLruCache cache;
	/** Key. */
	final String b;
	/** Length of each value file. */
	final long[] lengths;
	/** True once the entry has been published. */
	boolean d;
	/** Edit in progress, or null. */
	Editor e;

	Entry(DiskLruCache cache, String key) {
		this.cache = cache;
		this.b = key;
		this.lengths = new long[cache.j];
	}

	/** Published file of value i. */
	File a(int i) {
		return new File(cache.c, b + "." + i);
	}

	/** File value i is written to during an edit. */
	File b(int i) {
		return new File(cache.c, b + "." + i + ".tmp");
	}
}
