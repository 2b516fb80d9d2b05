package com.mivivo.copypastephoto;

import android.graphics.Bitmap;

import evrimex.ImageUtils;
import evrimex.StringListener;

/**
 * Shows the loaded image and brings it in front of the other children of the main layout
 */
final class ImageReadyListener implements StringListener {

	private final actv_Main activity;

	ImageReadyListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	final public void onText(String str) {
		Bitmap bm = ImageUtils.loadBitmap(str, 0, 0);
		activity.frameImage.setImageBitmap(bm);
		activity.mainLayout.bringChildToFront(activity.frameImage);
		activity.mainLayout.bringChildToFront(activity.overlayLayout);
	}
}
