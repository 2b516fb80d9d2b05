// Stand-in for the image library's fade-in displayer: hands on to FadeInBitmapDisplayer.animate.
package com.b.a.b.c;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class b_2 {
	private b_2() {
	}

	/** Fades the view in from transparent over the given time. */
	public static void a(ImageView view, int durationMillis) {
		FadeInBitmapDisplayer.animate(view, durationMillis);
	}
}
