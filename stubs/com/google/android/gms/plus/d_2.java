// Stand-in for the plus button's plain fallback style: a grey rounded rectangle.
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

final class d_2 extends g {
	private final float radius;

	d_2(Context context, byte unused) {
		radius = 3 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	boolean a() {
		return true;
	}

	@Override
	Drawable a(int style) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.LTGRAY);
		drawable.setCornerRadius(radius);
		return drawable;
	}
}
