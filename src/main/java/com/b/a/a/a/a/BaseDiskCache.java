package com.b.a.a.a.a;

import android.graphics.Bitmap;

import com.b.a.c.c_2;
import com.b.a.c.d_2;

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
public abstract class BaseDiskCache implements com.b.a.a.a.b_2 {

	/** Default compress format. */
	public static final Bitmap.CompressFormat	a	 = Bitmap.CompressFormat.PNG;

	/** Cache directory. */
	protected final File	   b;
	/** Fallback directory, used when the cache directory can't be created. */
	protected final File	   c;
	/** File name generator. */
	protected final com.b.a.a.a.b.a_2 d;

	/** Buffer size. */
	protected int	               e	     = 32 * 1024;
	/** Compress format. */
	protected Bitmap.CompressFormat	   f	 = a;
	/** Compress quality. */
	protected int	               g	 = 100;

	/**
	 * The reserve directory may be null. Then there is no fallback when the cache directory can't
	 * be made.
	 */
	public BaseDiskCache(File cacheDir, File reserveCacheDir, com.b.a.a.a.b.a_2 fileNameGenerator) {
		if (cacheDir == null)
			throw new IllegalArgumentException("cacheDir argument must be not null");
		if (fileNameGenerator == null)
			throw new IllegalArgumentException("fileNameGenerator argument must be not null");

		this.b = cacheDir;
		this.c = reserveCacheDir;
		this.d = fileNameGenerator;
	}

	@Override
	public final File a(String uri) {
		return this.b(uri);
	}

	@Override
	public final boolean a(String imageUri, final Bitmap bitmap) throws FileNotFoundException {
		final File imageFile = this.b(imageUri);
		// Writing to a .tmp sibling and renaming means a partial file never carries the final
		// name.
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), this.e);
		boolean savedSuccessfully = false;
		try {
			// Quality 100 is passed, but PNG is lossless and ignores it.
			savedSuccessfully = bitmap.compress(this.f, this.g, os);
		} finally {
			c_2.a(os);
			// Failed output is deleted here and again below, since the rename may also fail. A
			// second delete is harmless.
			if (!savedSuccessfully)
				tmpFile.delete();
		}
		if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
			savedSuccessfully = false;
		}
		if (!savedSuccessfully) {
			tmpFile.delete();
		}
		// The bitmap is recycled whether or not saving worked, so callers must not draw it
		// afterwards.
		bitmap.recycle();
		return savedSuccessfully;
	}

	@Override
	public final boolean a(String imageUri, InputStream is, final d_2 callback) throws IOException {
		File imageFile = this.b(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean loaded = false;
		try {
			OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), this.e);
			try {
				loaded = c_2.a(is, os, callback, this.e);
			} finally {
				c_2.a(os);
			}
		} finally {
			// The input stream is closed on every path, including when an exception is thrown.
			c_2.a(is);
			if (loaded && !tmpFile.renameTo(imageFile)) {
				loaded = false;
			}
			if (!loaded) {
				tmpFile.delete();
			}
		}
		return loaded;
	}

	/**
	 * Falls back to the reserve directory only when the main one is missing and mkdirs fails. If
	 * both fail, the path still points into the main directory.
	 */
	private File b(String key) {
		final String fileName = this.d.a(key);
		File dir = this.b;
		if (!this.b.exists() && !this.b.mkdirs()) {
			if (this.c != null && (this.c.exists() || this.c.mkdirs()))
				dir = this.c;
		}
		return new File(dir, fileName);
	}

}
