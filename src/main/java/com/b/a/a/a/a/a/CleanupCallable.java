package com.b.a.a.a.a.a;

import java.io.IOException;
import java.util.concurrent.Callable;

final class CleanupCallable implements Callable<Void> {
	final DiskLruCache a;

	// ========================================================================
	
	CleanupCallable(DiskLruCache cache) {
		this.a = cache;
	}

	// ========================================================================
	
	private Void a() throws IOException {
		// Holds the cache's lock so these steps don't interleave with its other synchronized
		// methods.
		synchronized (this.a) {
			// Returns early when m is null.
			if (this.a.m == null) return null;
			this.a.g();
			this.a.h();
			if (this.a.e()) {
				this.a.d();
				DiskLruCache.access$700(this.a);
			}
		}

		return null;
	}

	@Override
	public final Void call() throws IOException {
		return this.a();
	}
}
