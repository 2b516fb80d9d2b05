// Stand-in for a plus button style taken from a services package this host does not have:
// never available.
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.drawable.Drawable;

final class e extends g {
	e(Context context, byte unused) {
	}

	@Override
	boolean a() {
		return false;
	}

	@Override
	Drawable a(int style) {
		return null;
	}
}
