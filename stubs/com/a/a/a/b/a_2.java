// Stand-in for the image-filter library's bitmap helper: reads a bitmap's ARGB pixels.
package com.a.a.a.b;

import android.graphics.Bitmap;

public final class a_2
{
	/** Returns the bitmap's ARGB pixels, width*height, row by row. */
	public static int[] a(Bitmap bitmap)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}
}
