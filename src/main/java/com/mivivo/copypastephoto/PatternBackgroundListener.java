/*
 * onStart tiles a drawable resource across a bitmap the size of the main layout and sets it as the
 * activity background; onEnd instead gives the background layout a plain color.
 */
package com.mivivo.copypastephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import evrimex.ImageUtils;
import evrimex.IntProgressListener;

/**
 * Creates a pattern background and applies it to the container
 */
final class PatternBackgroundListener implements IntProgressListener {

	private final actv_Main activity;

	PatternBackgroundListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(int id) {
		int width = activity.mainLayout.getWidth();
		int height = activity.mainLayout.getHeight();
		// The resource is decoded at the layout size and then repeated in both directions, so it
		// still fills the rect if decoding returns a smaller bitmap.
		Bitmap bm = ImageUtils.decodeResource(id, width, height);
		// The main layout must already have a non-zero size, because createBitmap rejects a zero
		// width or height.
		Bitmap tempBitmap = Bitmap.createBitmap(activity.mainLayout.getWidth(), activity.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		BitmapShader bmpShader = new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		paint.setShader(bmpShader);
		Canvas canvas = new Canvas(tempBitmap);
		canvas.drawRect(0, 0, width, height, paint);
		activity.setBackground(tempBitmap);
	}

	@Override
	public final void onEnd(int color) {
		activity.backgroundLayout.setBackgroundColor(color);
		activity.backgroundLayout.invalidate();
	}
}
