// Stand-in for the image library's display options: wraps Universal Image Loader's DisplayImageOptions.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}

	/** Simple default options. */
	public static d_2 t() {
		return new d_2(DisplayImageOptions.createSimple());
	}
}
