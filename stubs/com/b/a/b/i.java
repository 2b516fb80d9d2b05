// Stand-in for the image library's configuration builder: hands on to ImageLoaderConfiguration.Builder.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class i {
	private final ImageLoaderConfiguration.Builder builder;

	public i(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Loads in threads of slightly lower than normal priority. */
	public i a() {
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		return this;
	}

	/** Keeps one size of each image in memory. */
	public i b() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** Names disk cache files by the MD5 of the URI. */
	public i c() {
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		return this;
	}

	/** Loads the most recently requested images first. */
	public i d() {
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		return this;
	}

	/** Sets the display options used when none are given. */
	public i a(d_2 defaultOptions) {
		builder.defaultDisplayImageOptions(defaultOptions.options);
		return this;
	}

	/** Builds the configuration. */
	public g_2 e() {
		return new g_2(builder.build());
	}
}
