package com.mivivo.copypastephoto;

import evrimex.IntListener;

/**
 * Forwards a chosen position to the main activity
 */
final class PositionChangeListener implements IntListener {

	/**
	 * Passes the index straight to selectPosition.
	 */
	private final actv_Main activity;

	PositionChangeListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndex(int i) {
		activity.selectPosition(i);
	}
}
