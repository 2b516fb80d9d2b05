// Stand-in for the image-filter library's sharpen filter: hands on to jhlabs SharpenFilter.
package com.a.a.a;

import com.jhlabs.image.SharpenFilter;

public final class x
{
	private final SharpenFilter filter = new SharpenFilter();

	/** Returns the sharpen-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
