package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Disabled placeholder button sized from the style argument; styles other than 0, 1 and 2 keep the
 * 38 by 24 dp default.
 */
public final class c_2 extends FrameLayout {
	public c_2(Context paramContext, int paramInt) {
		super(paramContext);
		Button localButton = new Button(paramContext);
		int i = 38;
		int j = 24;
		localButton.setEnabled(false);
		// Falls back through e, then f, then d_2, taking the first whose a() reports true; d_2 is
		// used without checking it.
		g localButtonStyle = new e(getContext(),
				(byte) 0);
		if (!localButtonStyle.a()) {
			localButtonStyle = new f(getContext(), (byte) 0);
		}
		g localButtonStyle2;
		if (!localButtonStyle.a()) {
			localButtonStyle2 = new d_2(getContext(),
					(byte) 0);
		} else {
			localButtonStyle2 = localButtonStyle;
		}
		Drawable localDrawable = localButtonStyle2.a(paramInt);
		localButton.setBackgroundDrawable(localDrawable);
		Point localPoint = new Point();
		switch (paramInt) {
		default:
			break;
		case 0:
			i = 24;
			j = 14;
			break;
		case 1:
			i = 32;
			j = 20;
			break;
		case 2:
			i = 50;
			j = 20;
			break;
		}
		DisplayMetrics localDisplayMetrics = getResources()
				.getDisplayMetrics();
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so sizes scale with density; at 2.0 density, 38
		// dp becomes 76.0 px.
		float f1 = TypedValue.applyDimension(1, i, localDisplayMetrics);
		float f2 = TypedValue.applyDimension(1, j, localDisplayMetrics);
		// Adding 0.5 before truncating rounds to the nearest pixel, for example 76.5 becomes 77
		// and 76.4 stays 76.
		localPoint.x = ((int) (0.5 + f1));
		localPoint.y = ((int) (0.5 + f2));
		FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
				localPoint.x, localPoint.y, 17);
		addView(localButton, localLayoutParams);
	}
}
