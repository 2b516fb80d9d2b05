/*
 * Clicks are ignored while auto save or the grid is on; otherwise the clicked thumbnail becomes
 * the selected index, view and bitmap, and the edit panel comes to the front.
 */
package com.mivivo.copypastephoto;

import android.view.View;
import android.widget.AdapterView;

import evrimex.ImageUtils;

/**
 * Selects the clicked item and shows the edit panel
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	private final actv_Main activity;

	GalleryItemClickListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (!ImageUtils.autoSave && !ImageUtils.showGrid) {
			activity.highlightItem(position);
			activity.selectedIndex = position;
			activity.selectedView = activity.imageViews.get(position);
			activity.selectedBitmap = activity.selectedView.getBitmap();
			activity.editPanel.setVisibility(View.VISIBLE);
			activity.editPanel.bringToFront();
			// Framed images are moved by CustomViewFragment, which needs enableDrag on; other
			// images hide the move controls and leave touches to ZoomTouchListener.
			if (activity.selectedView.isFramed()) {
				ImageUtils.enableDrag = true;
			} else {
				activity.moveControls.setVisibility(View.GONE);
				ImageUtils.enableDrag = false;
			}
		}
	}
}
