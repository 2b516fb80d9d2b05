/*
 * Keeps the content layout's margins in step with the panel and asks the fragments to redraw after
 * each change; currentMargin remembers the last side margin applied.
 */
package com.mivivo.copypastephoto;

import android.widget.RelativeLayout;

import evrimex.ImageUtils;
import evrimex.VisibilityListener;

/**
 * Updates the content layout when the visibility of a panel changes
 */
final class LayoutListener implements VisibilityListener {

	private final actv_Main activity;

	LayoutListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onShow() {
		activity.sendCommand(new Object[]{"REDRAW"});
	}

	@Override
	public final void onHide() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.contentLayout.getLayoutParams();
		int newMargin = ImageUtils.tempX;
		// Top and bottom move by the change in side margin: going from 10 to 30 makes both sides
		// 30 and grows top and bottom by 20 each.
		int offset = newMargin - activity.currentMargin;
		lp.setMargins(newMargin, lp.topMargin + offset, newMargin, lp.bottomMargin + offset);
		activity.contentLayout.setLayoutParams(lp);
		activity.contentLayout.invalidate();
		activity.sendCommand(new Object[]{"REDRAW"});
		activity.currentMargin = newMargin;
	}

	@Override
	public final void onDismiss() {
		activity.applyMargins(activity.contentLayout, ImageUtils.padding);
		activity.currentMargin = ImageUtils.padding;
		activity.sendCommand(new Object[]{"REDRAW"});
	}
}
