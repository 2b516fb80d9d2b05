// Stand-in for the image-filter library's sphere filter: hands on to jhlabs SphereFilter.
package com.a.a.a;

import com.jhlabs.image.SphereFilter;

public final class z
{
	private final SphereFilter filter = new SphereFilter();

	/** Sets the sphere's radius. */
	public void a(float radius)
	{
		filter.setRadius(radius);
	}

	/** Returns the pixels seen through a sphere. */
	public int[] a(int[] pixels, int width, int height)
	{
		return FilterPixels.apply(filter, pixels, width, height);
	}
}
