/*
 * Hands every touch to the main layout's onTouchEvent and returns false, so the touched view still
 * handles the event itself.
 */
package com.mivivo.copypastephoto;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to the main layout
 */
final class TouchForwarder implements View.OnTouchListener {

	private final actv_Main activity;

	TouchForwarder(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.mainLayout.onTouchEvent(event);
		return false;
	}
}
