// Stand-in for the image library's display options builder: hands on to DisplayImageOptions.Builder.
package com.b.a.b;

import com.b.a.b.c.c_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Keeps loaded images in the memory cache. */
	public e_2 b() {
		builder.cacheInMemory(true);
		return this;
	}

	/** Keeps loaded images in the disk cache. */
	public e_2 c() {
		builder.cacheOnDisk(true);
		return this;
	}

	/** Decodes images scaled down to the view size. */
	public e_2 a() {
		builder.imageScaleType(ImageScaleType.EXACTLY);
		return this;
	}

	/** Whether to rotate or flip images by their EXIF data. */
	public e_2 a(boolean considerExif) {
		builder.considerExifParams(considerExif);
		return this;
	}

	/** Clears the view before it starts loading a new image. */
	public e_2 d() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	/** Sets how loaded images are put into the view. */
	public e_2 a(c_2 displayer) {
		builder.displayer(displayer);
		return this;
	}

	/** Builds the options. */
	public d_2 e() {
		return new d_2(builder.build());
	}
}
