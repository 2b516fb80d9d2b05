/*
 * When run, passes index 0 to the activity's highlightItem; the only state it holds is the
 * activity reference.
 */
package com.mivivo.copypastephoto;

/**
 * Highlights the first item
 */
final class DelayedSelectRunnable implements Runnable {

	private final actv_Main activity;

	DelayedSelectRunnable(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	final public void run() {
		activity.highlightItem(0);
	}
}
