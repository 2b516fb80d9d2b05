// Stand-in for the image library's disk cache interface.
package com.b.a.a.a;

import android.graphics.Bitmap;

import com.b.a.c.d_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface b_2 {
	/** Returns the cache file for the URI. */
	File a(String imageUri);

	/** Saves the bitmap under the URI; true on success. */
	boolean a(String imageUri, Bitmap bitmap) throws IOException;

	/** Saves the stream under the URI, reporting progress; true on success. */
	boolean a(String imageUri, InputStream imageStream, d_2 listener) throws IOException;
}
