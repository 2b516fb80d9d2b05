// Stand-in for the image-filter library's threshold filter: hands on to jhlabs ThresholdFilter.
package com.a.a.a;

import com.jhlabs.image.ThresholdFilter;

public final class aa
{
	private final ThresholdFilter filter = new ThresholdFilter();

	/** Returns the threshold-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
