/*
 * Builds a fixed-size, disabled button centred in a FrameLayout, with a background taken from one
 * of three candidate objects and a size that depends on the style value.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.FrameLayout;

public final class c_2 extends FrameLayout {
	public c_2(Context context, int style) {
		super(context);
		Button button = new Button(context);
		// These 38x24 dp defaults apply to any style other than 0, 1 or 2.
		int i = 38;
		int j = 24;
		button.setEnabled(false);
		g candidate = new e(getContext(),
				(byte) 0);
		// Each candidate is kept only if its a() returns true; the last one, d_2, is used without
		// that check.
		if (!candidate.a()) {
			candidate = new f(getContext(), (byte) 0);
		}
		g chosen;
		if (!candidate.a()) {
			chosen = new d_2(getContext(),
					(byte) 0);
		} else {
			chosen = candidate;
		}
		Drawable background = chosen.a(style);
		button.setBackgroundDrawable(background);
		Point sizePx = new Point();
		switch (style) {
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
		DisplayMetrics metrics = getResources()
				.getDisplayMetrics();
		// Sizes are in dp, so they scale with density; at 2.0 density, 38
		// dp becomes 76.0 px.
		float f1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, metrics);
		float f2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, j, metrics);
		// Adding 0.5 before truncating rounds to the nearest pixel: 14 dp at density 1.33 is
		// 18.62, which becomes 19.
		sizePx.x = ((int) (0.5 + f1));
		sizePx.y = ((int) (0.5 + f2));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				sizePx.x, sizePx.y, android.view.Gravity.CENTER);
		addView(button, params);
	}
}
