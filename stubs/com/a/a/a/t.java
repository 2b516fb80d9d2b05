// Stand-in for the image-filter library's mask filter: hands on to jhlabs MaskFilter.
package com.a.a.a;

import com.jhlabs.image.MaskFilter;

public final class t
{
	private final MaskFilter filter = new MaskFilter();

	/** Returns the mask-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
