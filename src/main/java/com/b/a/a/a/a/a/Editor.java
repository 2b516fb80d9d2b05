package com.b.a.a.a.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Edits the value of a cache entry. */
public final class Editor {
	final boolean[] c;
	final Entry b;
	final DiskLruCache a;
	private boolean e;
	/** Set when writing the value failed. */
	boolean d;

	// =========================================================================
	
	private Editor(DiskLruCache cache, Entry entry) {
		this.a = cache;
		this.b = entry;
		// c is null for entries whose d flag is set, which is why a() only marks c[0] when d is
		// false.
		this.c = (entry.d) ? null : new boolean[cache.j];
	}

	Editor(DiskLruCache cache, Entry entry, byte unused) {
		this(cache, entry);
	}

	// Marks this edit as failed.
	static boolean access$200(Editor editor) {
		editor.d = true;
		return true;
	}

	// =========================================================================
	
	/**
	 * Returns an output stream that writes the entry's dirty file. If the file can't be opened, the writes are dropped.
	 */
	public final OutputStream a() {
		synchronized (this.a) {
			// Only the editor that currently owns the entry may write it.
			if (this.b.e != this)
				throw new IllegalStateException();
			if (!this.b.d)
				this.c[0] = true;
			
			File dirtyFile = this.b.b(0);
			FileOutputStream outputStream;
			
			try {
				outputStream = new FileOutputStream(dirtyFile);
			} catch (FileNotFoundException e) {
				// Attempt to recreate the cache directory.
				this.a.c.mkdirs();
				
				try {
					outputStream = new FileOutputStream(dirtyFile);
				} catch (FileNotFoundException e2) {
					// We are unable to recover. Silently eat the writes.
					return DiskLruCache.r;
				}
			}
			return new FaultHidingOutputStream(this, outputStream, (byte) 0);
		}
	}

	/**
	 * Completes this edit. If writing failed, the entry is removed instead.
	 */
	public final void b() throws IOException {
		// d is set through access$200 once a write has failed. The edit is then completed as
		// unsuccessful and the key removed.
		if (this.d) {
			this.a.a(this, false);
			this.a.c(this.b.b);
		} else {
			this.a.a(this, true);
		}
		// Set only after the cache calls return. An exception from them leaves e false.
		this.e = true;
	}

	/**
	 * Aborts this edit.
	 */
	public final void c() throws IOException {
		this.a.a(this, false);
	}
}
