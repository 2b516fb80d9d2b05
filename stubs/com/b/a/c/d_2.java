// Stand-in for the image library's stream copy listener.
package com.b.a.c;

public interface d_2 {
	/** Called as bytes are copied; return false to stop copying. */
	boolean a(int current, int total);
}
