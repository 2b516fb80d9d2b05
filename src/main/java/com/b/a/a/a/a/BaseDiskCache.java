/*
 * Stores images as files in a cache directory, naming each file by passing the image URI through
 * the file name generator. Both save methods write into a sibling file with a .tmp suffix and only
 * rename it to the final name when writing succeeded, so the final name receives a file only
 * through that rename. On any failure the temporary file is deleted. get and both saves resolve
 * paths through getFile, which falls back to the reserve directory when the main one neither
 * exists nor can be created.
 */
package com.b.a.a.a.a;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File based cache. Every entry is written to a temporary file first and then renamed to its final name.
 */
public abstract class BaseDiskCache implements DiskCache {

	/**
	 * PNG is lossless, so Bitmap.compress ignores compressQuality with this default format.
	 */
	public static final Bitmap.CompressFormat	DEFAULT_COMPRESS_FORMAT	 = Bitmap.CompressFormat.PNG;

	protected final File	   cacheDir;
	/** Fallback directory, used when the cache directory can't be created. */
	protected final File	   reserveCacheDir;
	protected final FileNameGenerator fileNameGenerator;

	/**
	 * Buffer size in bytes for the output streams and for the stream copy: 32 * 1024 = 32768.
	 */
	protected int	               bufferSize	     = 32 * 1024;
	protected Bitmap.CompressFormat	   compressFormat	 = DEFAULT_COMPRESS_FORMAT;
	protected int	               compressQuality	 = 100;

	/**
	 * reserveCacheDir may be null; getFile then keeps cacheDir even when it cannot be created.
	 */
	public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
		if (cacheDir == null)
			throw new IllegalArgumentException("cacheDir argument must be not null");
		if (fileNameGenerator == null)
			throw new IllegalArgumentException("fileNameGenerator argument must be not null");

		this.cacheDir = cacheDir;
		this.reserveCacheDir = reserveCacheDir;
		this.fileNameGenerator = fileNameGenerator;
	}

	@Override
	public final File get(String uri) {
		return this.getFile(uri);
	}

	@Override
	public final boolean save(String imageUri, final Bitmap bitmap) throws FileNotFoundException {
		final File imageFile = this.getFile(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		// A FileNotFoundException from opening the stream propagates before the try, so nothing is
		// deleted or recycled in that case.
		OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), this.bufferSize);
		boolean savedSuccessfully = false;
		try {
			savedSuccessfully = bitmap.compress(this.compressFormat, this.compressQuality, os);
		} finally {
			IoUtils.closeSilently(os);
			// The stream is closed first, then the temp file is deleted when compress returned
			// false or threw.
			if (!savedSuccessfully)
				tmpFile.delete();
		}
		// A failed rename also counts as a failed save.
		if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
			savedSuccessfully = false;
		}
		if (!savedSuccessfully) {
			tmpFile.delete();
		}
		// The bitmap is recycled after success and failure alike, so callers must not use it after
		// save; only a throw from compress or from opening the stream skips this.
		bitmap.recycle();
		return savedSuccessfully;
	}

	@Override
	public final boolean save(String imageUri, InputStream is, final IoUtils.CopyListener callback) throws IOException {
		File imageFile = this.getFile(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean loaded = false;
		try {
			OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), this.bufferSize);
			try {
				loaded = IoUtils.copyStream(is, os, callback, this.bufferSize);
			} finally {
				IoUtils.closeSilently(os);
			}
		} finally {
			// The input stream is closed on every path, including when the temp file can't be
			// opened, so the caller hands over ownership of is.
			IoUtils.closeSilently(is);
			// A false result from copyStream, an exception, or a failed rename all leave loaded
			// false, and the temp file is then removed.
			if (loaded && !tmpFile.renameTo(imageFile)) {
				loaded = false;
			}
			if (!loaded) {
				tmpFile.delete();
			}
		}
		return loaded;
	}

	private File getFile(String key) {
		final String fileName = this.fileNameGenerator.generate(key);
		File dir = this.cacheDir;
		// mkdirs is tried on each lookup until the directory exists. If neither directory can be
		// made, the path still points into cacheDir and the later write fails.
		if (!this.cacheDir.exists() && !this.cacheDir.mkdirs()) {
			if (this.reserveCacheDir != null && (this.reserveCacheDir.exists() || this.reserveCacheDir.mkdirs()))
				dir = this.reserveCacheDir;
		}
		return new File(dir, fileName);
	}

}
