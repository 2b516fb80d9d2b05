// Stand-in for the image-filter library's edge filter: hands on to jhlabs EdgeFilter.
package com.a.a.a;

import com.jhlabs.image.EdgeFilter;

public final class k
{
	private final EdgeFilter filter = new EdgeFilter();

	/** Returns the edge-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
