// Stand-in for the image library's loader configuration: wraps Universal Image Loader's ImageLoaderConfiguration.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g_2 {
	final ImageLoaderConfiguration config;

	g_2(ImageLoaderConfiguration config) {
		this.config = config;
	}

	/** Default configuration for the context. */
	public static g_2 a(Context context) {
		return new g_2(ImageLoaderConfiguration.createDefault(context));
	}
}
