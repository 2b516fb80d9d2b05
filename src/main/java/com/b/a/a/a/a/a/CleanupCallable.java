/*
 * Trims the cache by size and then by file count while holding the cache's lock, and rebuilds the
 * journal and resets the redundant operation count when the cache reports a rebuild is required.
 * Nothing is done once journalWriter is null.
 */
package com.b.a.a.a.a.a;

import java.io.IOException;
import java.util.concurrent.Callable;

final class CleanupCallable implements Callable<Void> {
	final DiskLruCache cache;

	// ========================================================================
	
	CleanupCallable(DiskLruCache cache) {
		this.cache = cache;
	}

	// ========================================================================
	
	private Void cleanUp() throws IOException {
		synchronized (this.cache) {
			// Returns early when journalWriter is null.
			if (this.cache.journalWriter == null) return null;
			this.cache.trimToSize();
			this.cache.trimToFileCount();
			if (this.cache.journalRebuildRequired()) {
				this.cache.rebuildJournal();
				DiskLruCache.resetRedundantOpCount(this.cache);
			}
		}

		return null;
	}

	@Override
	public final Void call() throws IOException {
		return this.cleanUp();
	}
}
