/*
 * When the text dialog closes, adds its captured bitmap to the activity; a null bitmap is skipped.
 */
package com.mivivo.copypastephoto;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.popup.ViewBitmapCapture;

/**
 * Called when the text dialog is dismissed
 */
final class TextDismissListener implements DialogInterface.OnDismissListener {

	private final ToolbarClickListener parent;
	private final ViewBitmapCapture dialogHolder;

	TextDismissListener(ToolbarClickListener parent, ViewBitmapCapture dialogHolder) {
		this.parent = parent;
		this.dialogHolder = dialogHolder;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		Bitmap bmp = dialogHolder.getBitmap();
		// The empty extras array marks a plain bitmap, unlike the gallery path, which passes true
		// and a fragment tag.
		if (bmp != null)
			parent.activity.addBitmap(bmp, new Object[0]);
	}
}
