// Stand-in for the image-filter library's solarize filter: hands on to jhlabs SolarizeFilter.
package com.a.a.a;

import com.jhlabs.image.SolarizeFilter;

public final class y
{
	private final SolarizeFilter filter = new SolarizeFilter();

	/** Returns the solarize-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
