// Stand-in for the image-filter library's pinch filter: hands on to jhlabs PinchFilter.
package com.a.a.a;

import com.jhlabs.image.PinchFilter;

public final class u
{
	private final PinchFilter filter = new PinchFilter();

	/** Returns the pinch-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
