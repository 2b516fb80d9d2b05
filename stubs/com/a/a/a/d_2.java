// Stand-in for the image-filter library's channel-mix filter: hands on to jhlabs ChannelMixFilter.
package com.a.a.a;

import com.jhlabs.image.ChannelMixFilter;

public final class d_2
{
	private final ChannelMixFilter filter = new ChannelMixFilter();

	/** Sets how much of the mix goes into red. */
	public void a(int value)
	{
		filter.setIntoR(value);
	}

	/** Sets how much of the mix goes into green. */
	public void b(int value)
	{
		filter.setIntoG(value);
	}

	/** Sets how much of the mix goes into blue. */
	public void c(int value)
	{
		filter.setIntoB(value);
	}

	/** Returns the into-red value. */
	public int a()
	{
		return filter.getIntoR();
	}

	/** Returns the into-green value. */
	public int b()
	{
		return filter.getIntoG();
	}

	/** Returns the into-blue value. */
	public int c()
	{
		return filter.getIntoB();
	}

	/** Returns the channel-mixed version of one ARGB pixel at (x, y). */
	public int a(int x, int y, int argb)
	{
		return filter.filterRGB(x, y, argb);
	}
}
