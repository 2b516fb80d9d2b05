/*
 * Acts only while enableDrag is off, the opposite of CustomViewFragment's drag handling, and
 * records that state in zoomActive. One finger with touch mode 0 goes to handleDrag, and anything
 * else goes to handleZoom.
 */
package com.mivivo.copypastephoto;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import evrimex.ImageUtils;

final class ZoomTouchListener implements View.OnTouchListener {

	private final actv_Main activity;

	ZoomTouchListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean ret;
		if (ImageUtils.enableDrag) {
			// Returning false lets the event reach other handlers while the fragment drags.
			ret = activity.zoomActive = false;
			return ret;
		}
		ret = activity.zoomActive = true;
		if (event.getPointerCount() == 1 && activity.touchMode == 0) {
			activity.handleDrag(event);
			return ret;
		}
		// Zooming builds bitmaps that can be large; out of memory or bad arguments are logged, and
		// the event still counts as consumed.
		try {
			activity.handleZoom(event);
		} catch (OutOfMemoryError e) {
			Log.e("Zooming error ", "Out of memory");
		} catch (IllegalArgumentException e) {
			Log.e("Zooming error ", e.getMessage());
		}
		return ret;
	}
}
