// Stand-in for the plus button's style base: says whether the style can be used and gives the
// button background for a size style.
package com.google.android.gms.plus;

import android.graphics.drawable.Drawable;

abstract class g {
	/** Whether this style is available on this host. */
	abstract boolean a();

	/** Button background for the given size style. */
	abstract Drawable a(int style);
}
