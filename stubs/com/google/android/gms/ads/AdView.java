// Stand-in for the ad library's banner view: shows nothing (zero size) and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always zero size; the library's banner takes the size of its ad.
		setMeasuredDimension(0, 0);
	}

	/** Would load a banner; does nothing. */
	public void loadAd(AdRequest request) {
	}
}
