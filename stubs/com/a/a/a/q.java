// Stand-in for the image-filter library's invert filter: hands on to jhlabs InvertFilter.
package com.a.a.a;

import com.jhlabs.image.InvertFilter;

public final class q
{
	private final InvertFilter filter = new InvertFilter();

	/** Returns the invert-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
