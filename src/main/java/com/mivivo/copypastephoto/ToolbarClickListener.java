/*
 * Routes each toolbar click to the activity. The toggle button flips menuVisible, shows or hides
 * the scroll menu and swaps its icon, and hiding the menu also hides the edit panel. Every other
 * button runs its action and then hides the edit panel, so the panel closes even after effect,
 * delete or change.
 */
package com.mivivo.copypastephoto;

import android.content.Intent;
import android.view.View;

import app.popup.ViewBitmapCapture;

/**
 * Handles clicks on the menu toggle and on the toolbar buttons
 */
final class ToolbarClickListener implements View.OnClickListener {

	/**
	 * Package-private so TextDismissListener can reach the activity through this listener.
	 */
	final actv_Main activity;

	ToolbarClickListener(actv_Main actv_Main) {
		activity = actv_Main;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.toggleButton) {
			if (activity.menuVisible) {
				activity.scrollMenu.setVisibility(View.GONE);
				activity.menuVisible = false;
				activity.toggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_show));
				activity.editPanel.setVisibility(View.GONE);
			} else {
				activity.scrollMenu.setVisibility(View.VISIBLE);
				activity.menuVisible = true;
				activity.toggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_hide));
			}
		} else {
			switch (v.getId()) {
				case R.id.main_btn_func_effect:
					activity.showEffects();
					break;

				case R.id.main_btn_func_delete:
					activity.deleteSelected();
					break;

				case R.id.main_btn_func_change:
					activity.changeSelected();
					break;

				case R.id.main_btn_func_hide:
					activity.editPanel.setVisibility(View.GONE);
					break;

				case R.id.main_btn_scroll_gallery:
					activity.openGallery();
					break;

				case R.id.main_btn_scroll_grid:
					activity.showGrids();
					break;

				case R.id.main_btn_scroll_background:
					activity.showBackgrounds();
					break;

				case R.id.main_btn_scroll_frame:
					activity.showFrames();
					break;

				case R.id.main_btn_scroll_border:
					activity.showBorders();
					break;

				case R.id.main_btn_scroll_sticker:
					// The sticker picker reports back to the activity with request code 5.
					Intent stickerIntent = new Intent(activity, actv_sticker.class);
					activity.startActivityForResult(stickerIntent, 5);
					break;

				case R.id.main_btn_scroll_text:
					// The capture object owns the text dialog; its dismiss listener adds the
					// resulting bitmap to the layout.
					ViewBitmapCapture viewBitmap = new ViewBitmapCapture(v);
					viewBitmap.setOnDismissListener(new TextDismissListener(this, viewBitmap));
					break;

				case R.id.main_btn_scroll_save:
					activity.save();
					break;
			}
			activity.editPanel.setVisibility(View.GONE);
		}
	}
}
