/*
 * Paints the dragged view with a fixed highlight color while a drag runs, then puts back the color
 * that was read when the drag started.
 */
package com.mivivo.copypastephoto;

import android.view.View;

import zalneTia.DragListener;

/**
 * Highlights a view while dragging and restores its background afterwards
 */
final class DragHighlightListener implements DragListener {

	private final actv_Main activity;
	private int savedBackground, highlightColor;

	DragHighlightListener(actv_Main activity) {
		this.activity = activity;
		this.highlightColor = 0xE0103010;
	}

	@Override
	public final void onDragStarted(View v) {
		savedBackground = v.getDrawingCacheBackgroundColor();
		v.setBackgroundColor(highlightColor);
	}

	@Override
	public final void onDragEnded(View v) {
		// A null view at the end is ignored; otherwise the view is also forced visible.
		if (v != null) {
			v.setVisibility(View.VISIBLE);
			v.setBackgroundColor(savedBackground);
		}
	}
}
