// Stand-in for the image-filter library's ripple filter: hands on to jhlabs RippleFilter.
package com.a.a.a;

import com.jhlabs.image.RippleFilter;

public final class w
{
	private final RippleFilter filter = new RippleFilter();

	/** Returns the ripple-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
