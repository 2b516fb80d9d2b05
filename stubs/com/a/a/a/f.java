// Stand-in for the image-filter library's colour halftone filter: hands on to jhlabs ColorHalftoneFilter.
package com.a.a.a;

import com.jhlabs.image.ColorHalftoneFilter;

public final class f
{
	private final ColorHalftoneFilter filter = new ColorHalftoneFilter();

	/** Returns the colour halftone-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
