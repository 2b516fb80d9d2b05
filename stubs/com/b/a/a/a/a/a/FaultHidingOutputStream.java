// Stand-in for the image library's disk cache output stream, DiskLruCache.Editor.FaultHidingOutputStream:
// a write error marks the edit failed instead of being thrown.
package com.b.a.a.a.a.a;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class FaultHidingOutputStream extends FilterOutputStream {
	private final Editor editor;

	FaultHidingOutputStream(Editor editor, OutputStream out) {
		super(out);
		this.editor = editor;
	}

	@Override
	public void write(int oneByte) {
		try {
			out.write(oneByte);
		} catch (IOException ex) {
			Editor.markFailed(editor);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int length) {
		try {
			out.write(buffer, offset, length);
		} catch (IOException ex) {
			Editor.markFailed(editor);
		}
	}

	@Override
	public void close() {
		try {
			out.close();
		} catch (IOException ex) {
			Editor.markFailed(editor);
		}
	}

	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException ex) {
			Editor.markFailed(editor);
		}
	}
}
