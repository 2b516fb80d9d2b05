// Stand-in for the image-filter library's circle filter: hands on to jhlabs CircleFilter.
package com.a.a.a;

import com.jhlabs.image.CircleFilter;

public final class e
{
	private final CircleFilter filter = new CircleFilter();

	/** Sets the height of the circle's band. */
	public void b(int height)
	{
		filter.setHeight(height);
	}

	/** Sets the circle's inner radius. */
	public void a(float radius)
	{
		filter.setRadius(radius);
	}

	/** Returns the pixels bent around a circle. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
