package com.mivivo.copypastephoto;

import evrimex.ImageUtils;

/**
 * Stores the size of the background layout and then refreshes the layout
 */
final class SizeUpdateAndResetRunnable implements Runnable {

	/**
	 * Like SizeUpdateRunnable, but it measures the background layout and refreshes the layout
	 * instead of setting it up.
	 */
	private final actv_Main activity;

	SizeUpdateAndResetRunnable(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	final public void run() {
		ImageUtils.screenHeight = activity.backgroundLayout.getHeight();
		ImageUtils.screenWidth = activity.backgroundLayout.getWidth();
		activity.refreshLayout();
	}
}
