// Stand-in for the image-filter library's crystallize filter: hands on to jhlabs CrystallizeFilter.
package com.a.a.a;

import com.jhlabs.image.CrystallizeFilter;

public final class j
{
	private final CrystallizeFilter filter = new CrystallizeFilter();

	/** Returns the crystallize-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
