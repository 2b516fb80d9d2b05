// Stand-in for the image-filter library's contrast filter: hands on to jhlabs ContrastFilter.
package com.a.a.a;

import com.jhlabs.image.ContrastFilter;

public final class h
{
	private final ContrastFilter filter = new ContrastFilter();

	/** Sets the brightness factor (1 leaves it unchanged). */
	public void b(float brightness)
	{
		filter.setBrightness(brightness);
	}

	/** Sets the contrast factor (1 leaves it unchanged). */
	public void c(float contrast)
	{
		filter.setContrast(contrast);
	}

	/** Returns the brightness- and contrast-adjusted copy of the ARGB pixels. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
