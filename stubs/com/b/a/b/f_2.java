// Stand-in for the image library's loader singleton: hands on to Universal Image Loader's ImageLoader.
package com.b.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class f_2 {
	private static final f_2 INSTANCE = new f_2();

	private final ImageLoader loader = ImageLoader.getInstance();

	private f_2() {
	}

	/** Returns the shared loader. */
	public static f_2 a() {
		return INSTANCE;
	}

	/** Initialises the real loader with the configuration; later calls do nothing. */
	public synchronized void a(g_2 config) {
		if (!loader.isInited())
			loader.init(config.config);
	}

	/** Loads the image at the URI into the view; the listener may be null. */
	public void a(String uri, ImageView view, d_2 options, final a_2 listener) {
		SimpleImageLoadingListener realListener = null;
		if (listener != null) {
			realListener = new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
					listener.a(imageUri, v, loadedImage);
				}
			};
		}
		loader.displayImage(uri, view, options == null ? null : options.options, realListener);
	}
}
