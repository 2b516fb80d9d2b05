// Stand-in for the image-filter library's glow filter: hands on to jhlabs GlowFilter.
package com.a.a.a;

import com.jhlabs.image.GlowFilter;

import java.io.IOException;

public final class n
{
	private final GlowFilter filter = new GlowFilter();

	// Declares IOException only because its caller catches it around this call.
	public void a() throws IOException
	{
		filter.setAmount(0.5f);
	}

	/** Glows the pixels and writes the result back into the given array, which is also returned. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height, pixels);
	}
}
