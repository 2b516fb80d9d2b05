package com.b.a.a.a.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Edits the value of a cache entry. */
public final class Editor {
	final boolean[] written;
	final Entry entry;
	final DiskLruCache cache;
	private boolean committed;
	/** Set when writing the value failed. */
	boolean hasErrors;

	// =========================================================================
	
	private Editor(DiskLruCache cache, Entry entry) {
		this.cache = cache;
		this.entry = entry;
		// written is null for entries whose readable flag is set, which is why newOutputStream()
		// only marks written[0] when readable is false.
		this.written = (entry.readable) ? null : new boolean[cache.valueCount];
	}

	/**
	 * The byte parameter is unused. This constructor only gives package code access to the private
	 * one.
	 */
	Editor(DiskLruCache cache, Entry entry, byte unused) {
		this(cache, entry);
	}

	/**
	 * Always returns true after marking the editor failed. commit() then removes the entry.
	 */
	static boolean markFailed(Editor editor) {
		editor.hasErrors = true;
		return true;
	}

	// =========================================================================
	
	/**
	 * Returns an output stream that writes the entry's dirty file. If the file can't be opened, the writes are dropped.
	 */
	public final OutputStream newOutputStream() {
		// Locks on the cache, so the owner check and opening the file can't interleave with the
		// cache's other synchronized methods.
		synchronized (this.cache) {
			// Only the editor that currently owns the entry may write it.
			if (this.entry.currentEditor != this)
				throw new IllegalStateException();
			// Only value 0 is marked and opened, whatever valueCount is.
			if (!this.entry.readable)
				this.written[0] = true;
			
			File dirtyFile = this.entry.getDirtyFile(0);
			FileOutputStream outputStream;
			
			try {
				outputStream = new FileOutputStream(dirtyFile);
			} catch (FileNotFoundException e) {
				// Attempt to recreate the cache directory.
				this.cache.directory.mkdirs();
				
				try {
					outputStream = new FileOutputStream(dirtyFile);
				} catch (FileNotFoundException e2) {
					// We are unable to recover. Silently eat the writes.
					return DiskLruCache.NULL_OUTPUT_STREAM;
				}
			}
			return new FaultHidingOutputStream(this, outputStream);
		}
	}

	/**
	 * Completes this edit. If writing failed, the entry is removed instead.
	 */
	public final void commit() throws IOException {
		// hasErrors is set through markFailed once a write has failed. The edit is then completed as
		// unsuccessful and the key removed.
		if (this.hasErrors) {
			this.cache.completeEdit(this, false);
			this.cache.remove(this.entry.key);
		} else {
			this.cache.completeEdit(this, true);
		}
		// Set only after the cache calls return. An exception from them leaves committed false.
		this.committed = true;
	}

	/**
	 * Aborts this edit.
	 */
	public final void abort() throws IOException {
		// This completes the edit like a failed commit, but the key is not removed.
		this.cache.completeEdit(this, false);
	}
}
