// Stand-in for the image-filter library's water filter: hands on to jhlabs WaterFilter.
package com.a.a.a;

import com.jhlabs.image.WaterFilter;

public final class ae
{
	private final WaterFilter filter = new WaterFilter();

	/** Returns the water-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
