/*
 * Applies a drag move in the main screen's photo list: it moves the adapter item, redraws the
 * list, reorders the activity's items, then reselects the image at the target position and keeps
 * its bitmap.
 */
package com.mivivo.copypastephoto;

import zalneTia.DragItemAdapter;
import zalneTia.OnItemMoveListener;

final class ItemMoveListener implements OnItemMoveListener {
	final actv_Main activity;

	// ========================================================================

	ItemMoveListener(actv_Main activity) {
		this.activity = activity;
	}

	// ========================================================================

	@Override
	public final void onItemMove(int fromPosition, int toPosition) {
		// The move is ignored when dragAdapter is not a DragItemAdapter, which includes null.
		if (!(activity.dragAdapter instanceof DragItemAdapter))
			return;

		// Targets at or past the end of imageViews are ignored, which keeps
		// imageViews.get(toPosition) below from overrunning the list.
		if (toPosition >= activity.imageViews.size())
			return;

		activity.dragAdapter.onItemMove(fromPosition, toPosition);
		activity.photoList.invalidateViews();
		actv_Main.moveItemOrder(activity, fromPosition, toPosition);
		actv_Main.refreshSelection(activity);

		activity.selectedView = activity.imageViews.get(toPosition);
		actv_Main.selectPosition(activity, toPosition);
		activity.selectedBitmap = activity.selectedView.getBitmap();
	}
}
