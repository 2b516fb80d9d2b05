// Stand-in for the image library's plain bitmap displayer: hands on to SimpleBitmapDisplayer.
package com.b.a.b.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class c_2 implements BitmapDisplayer {
	private final BitmapDisplayer real = new SimpleBitmapDisplayer();

	public c_2() {
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		real.display(bitmap, imageAware, loadedFrom);
	}
}
