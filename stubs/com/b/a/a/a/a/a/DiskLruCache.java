// Stand-in for the image library's LRU disk cache, Universal Image Loader's DiskLruCache (package-private
// there): keeps entries as files in a directory, records edits in a simple journal and evicts least
// recently used entries past its size or file limits.
package com.b.a.a.a.a.a;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DiskLruCache {
	/** Swallows every write; handed out when an entry's file can't be opened. */
	static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
		@Override
		public void write(int b) {
		}
	};

	private static final int REBUILD_THRESHOLD = 2000;

	final File directory;
	final int valueCount;
	/** Journal writer; null when closed. */
	Writer journalWriter;

	private final File journalFile;
	private final File journalTmpFile;
	private final long maxSize;
	private final int maxFileCount;
	/** Entries in access order, least recently used first. */
	private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
	private long size = 0;
	private int fileCount = 0;
	/** Journal lines that no longer describe a live entry. */
	private int redundantOpCount = 0;
	/** Runs the clean-up in the background, one at a time. */
	private final ThreadPoolExecutor executor =
			new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

	public DiskLruCache(File directory, int valueCount, long maxSize, int maxFileCount) throws IOException {
		if (valueCount <= 0 || maxSize <= 0 || maxFileCount <= 0)
			throw new IllegalArgumentException("valueCount, maxSize and maxFileCount must be positive");
		this.directory = directory;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
		this.maxFileCount = maxFileCount;
		this.journalFile = new File(directory, "journal");
		this.journalTmpFile = new File(directory, "journal.tmp");
		directory.mkdirs();
		// Starts a fresh journal: entries from earlier runs are not read back.
		this.journalWriter = openJournal(journalFile, false);
	}

	// Resets the redundant-operation counter after the journal was rebuilt.
	static void resetRedundantOpCount(DiskLruCache cache) {
		cache.redundantOpCount = 0;
	}

	private static Writer openJournal(File file, boolean append) throws IOException {
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8"));
	}

	/** Starts an edit of the key's entry; null if another edit of it is in progress. */
	synchronized Editor edit(String key) throws IOException {
		// Keys are not checked here; Universal Image Loader's cache rejects keys with characters
		// other than lowercase letters, digits, '_' and '-'.
		Entry entry = entries.get(key);
		if (entry == null) {
			entry = new Entry(this, key);
			entries.put(key, entry);
		} else if (entry.currentEditor != null) {
			return null;
		}
		Editor editor = new Editor(this, entry, (byte) 0);
		entry.currentEditor = editor;
		journalWriter.write("DIRTY " + key + '\n');
		journalWriter.flush();
		return editor;
	}

	/**
	 * Completes an edit. On success the written files replace the entry's values; otherwise they
	 * are deleted, and an entry that was never published is dropped.
	 */
	synchronized void completeEdit(Editor editor, boolean success) throws IOException {
		Entry entry = editor.entry;
		if (entry.currentEditor != editor)
			throw new IllegalStateException();

		// A new entry is only published when every value was written.
		if (success && !entry.readable) {
			for (int i = 0; i < valueCount; i++) {
				if (!entry.getDirtyFile(i).exists()) {
					success = false;
					break;
				}
			}
		}

		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.getDirtyFile(i);
			if (!dirty.exists())
				continue;
			if (success) {
				File clean = entry.getCleanFile(i);
				boolean hadClean = clean.exists();
				if (hadClean)
					clean.delete();
				if (dirty.renameTo(clean)) {
					long newLength = clean.length();
					size = size - entry.lengths[i] + newLength;
					entry.lengths[i] = newLength;
					if (!hadClean)
						fileCount++;
				} else {
					dirty.delete();
				}
			} else {
				dirty.delete();
			}
		}

		redundantOpCount++;
		entry.currentEditor = null;
		if (entry.readable || success) {
			entry.readable = true;
			StringBuilder line = new StringBuilder("CLEAN ").append(entry.key);
			for (int i = 0; i < valueCount; i++)
				line.append(' ').append(entry.lengths[i]);
			journalWriter.write(line.append('\n').toString());
		} else {
			entries.remove(entry.key);
			journalWriter.write("REMOVE " + entry.key + '\n');
		}
		journalWriter.flush();

		if (size > maxSize || fileCount > maxFileCount || journalRebuildRequired())
			executor.submit(new CleanupCallable(this));
	}

	/** Removes the key's entry and its files; false if it is absent or being edited. */
	synchronized boolean remove(String key) throws IOException {
		Entry entry = entries.get(key);
		if (entry == null || entry.currentEditor != null)
			return false;

		for (int i = 0; i < valueCount; i++) {
			File file = entry.getCleanFile(i);
			if (file.exists()) {
				if (!file.delete())
					throw new IOException("failed to delete " + file);
				fileCount--;
			}
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}

		redundantOpCount++;
		journalWriter.write("REMOVE " + key + '\n');
		journalWriter.flush();
		entries.remove(key);

		if (journalRebuildRequired())
			executor.submit(new CleanupCallable(this));
		return true;
	}

	/** Evicts least recently used entries until the cache fits its byte limit. */
	void trimToSize() throws IOException {
		while (size > maxSize) {
			if (!removeEldest())
				break;
		}
	}

	/** Evicts least recently used entries until the cache fits its file count limit. */
	void trimToFileCount() throws IOException {
		while (fileCount > maxFileCount) {
			if (!removeEldest())
				break;
		}
	}

	// Removes the least recently used entry that is not being edited; false if there is none.
	private boolean removeEldest() throws IOException {
		String eldestKey = null;
		for (Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, Entry> item = it.next();
			if (item.getValue().currentEditor == null) {
				eldestKey = item.getKey();
				break;
			}
		}
		return eldestKey != null && remove(eldestKey);
	}

	/** Whether the journal holds enough stale lines to be worth rebuilding. */
	boolean journalRebuildRequired() {
		return redundantOpCount >= REBUILD_THRESHOLD && redundantOpCount >= entries.size();
	}

	/** Rewrites the journal with one line per current entry and swaps it in. */
	synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null)
			journalWriter.close();

		// This journal has no header lines; the library's journal starts with a magic string,
		// version, app version and value count.
		Writer writer = openJournal(journalTmpFile, false);
		try {
			for (Entry entry : entries.values()) {
				if (entry.currentEditor != null) {
					writer.write("DIRTY " + entry.key + '\n');
				} else {
					StringBuilder line = new StringBuilder("CLEAN ").append(entry.key);
					for (int i = 0; i < valueCount; i++)
						line.append(' ').append(entry.lengths[i]);
					writer.write(line.append('\n').toString());
				}
			}
		} finally {
			writer.close();
		}

		journalFile.delete();
		if (!journalTmpFile.renameTo(journalFile))
			throw new IOException("failed to replace the journal");
		journalWriter = openJournal(journalFile, true);
	}
}
