// Stand-in for the image library's io helpers: hands on to Universal Image Loader's IoUtils.
package com.b.a.c;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class c_2 {
	private c_2() {
	}

	/** Closes the stream, ignoring null and errors. */
	public static void a(Closeable closeable) {
		IoUtils.closeSilently(closeable);
	}

	/**
	 * Copies the input to the output in chunks of bufferSize bytes, reporting progress to the
	 * listener (may be null). Returns false if copying was stopped, true once all is copied. As in
	 * IoUtils, a stop request is ignored once 75% of the expected total has been copied.
	 */
	public static boolean a(InputStream in, OutputStream out, final d_2 listener, int bufferSize) throws IOException {
		IoUtils.CopyListener realListener = null;
		if (listener != null) {
			realListener = new IoUtils.CopyListener() {
				@Override
				public boolean onBytesCopied(int current, int total) {
					return listener.a(current, total);
				}
			};
		}
		return IoUtils.copyStream(in, out, realListener, bufferSize);
	}
}
