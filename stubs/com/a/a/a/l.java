// Stand-in for the image-filter library's exposure filter: hands on to jhlabs ExposureFilter.
package com.a.a.a;

import com.jhlabs.image.ExposureFilter;

public final class l
{
	private final ExposureFilter filter = new ExposureFilter();

	/** Returns the exposure-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
