// Stand-in for the image library's cache file name generator interface.
package com.b.a.a.a.b;

public interface a_2 {
	/** Returns the file name to cache the image at the URI under. */
	String a(String imageUri);
}
