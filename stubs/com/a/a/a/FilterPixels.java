// Stand-in helper for the image-filter library: runs a served jhlabs filter over ARGB pixels.
package com.a.a.a;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

final class FilterPixels
{
	private FilterPixels()
	{
	}

	/** Wraps the pixels in an ARGB image, runs the filter and reads the result into out (a new array if out is null). */
	static int[] apply(BufferedImageOp filter, int[] pixels, int width, int height, int[] out)
	{
		BufferedImage src = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		src.setRGB(0, 0, width, height, pixels, 0, width);
		BufferedImage dst = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		filter.filter(src, dst);
		return dst.getRGB(0, 0, width, height, out, 0, width);
	}

	static int[] apply(BufferedImageOp filter, int[] pixels, int width, int height)
	{
		return apply(filter, pixels, width, height, null);
	}
}
