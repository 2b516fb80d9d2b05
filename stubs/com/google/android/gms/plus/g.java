// Stand-in for the plus button's style base: says whether the style can be used and gives the
// button background for a size style. A style from the services package, which this host does
// not have, keeps these answers: never available, no background.
package com.google.android.gms.plus;

import android.graphics.drawable.Drawable;

abstract class g {
	/** Whether this style is available on this host. */
	boolean a() {
		return false;
	}

	/** Button background for the given size style. */
	Drawable a(int style) {
		return null;
	}
}
