// Stand-in for the image-filter library's grayscale filter: hands on to jhlabs GrayscaleFilter.
package com.a.a.a;

import com.jhlabs.image.GrayscaleFilter;

public final class p
{
	private final GrayscaleFilter filter = new GrayscaleFilter();

	/** Returns the gray version of one ARGB pixel at (x, y). */
	public int a(int x, int y, int argb)
	{
		return filter.filterRGB(x, y, argb);
	}
}
