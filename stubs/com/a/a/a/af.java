// Stand-in for the image-filter library's weave filter: hands on to jhlabs WeaveFilter.
package com.a.a.a;

import com.jhlabs.image.WeaveFilter;

public final class af
{
	private final WeaveFilter filter = new WeaveFilter();

	/** Returns the weave-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
