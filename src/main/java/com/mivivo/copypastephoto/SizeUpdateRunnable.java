package com.mivivo.copypastephoto;

import evrimex.ImageUtils;

/**
 * Stores the size of the main layout and then sets up the layout
 */
final class SizeUpdateRunnable implements Runnable {

	/**
	 * Must run after layout, because it stores the main layout's size as the shared screen size
	 * that other code reads.
	 */
	private final actv_Main activity;

	SizeUpdateRunnable(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	final public void run() {
		ImageUtils.screenHeight = activity.mainLayout.getHeight();
		ImageUtils.screenWidth = activity.mainLayout.getWidth();
		activity.setupLayout();
	}
}
