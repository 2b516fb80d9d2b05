// Stand-in for the image-filter library's kaleidoscope filter: hands on to jhlabs KaleidoscopeFilter.
package com.a.a.a;

import com.jhlabs.image.KaleidoscopeFilter;

public final class r
{
	private final KaleidoscopeFilter filter = new KaleidoscopeFilter();

	/** Returns the kaleidoscope-filtered copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
