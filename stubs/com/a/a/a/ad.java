// Stand-in for the image-filter library's tritone filter: hands on to jhlabs TritoneFilter.
package com.a.a.a;

import com.jhlabs.image.TritoneFilter;

public final class ad
{
	private final TritoneFilter filter = new TritoneFilter();

	/** Returns the tritone-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
