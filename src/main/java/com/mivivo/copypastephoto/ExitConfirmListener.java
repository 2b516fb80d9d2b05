/*
 * Ignores which button was pressed: any click deletes the shared temp file, opens the gallery
 * through the activity and then finishes the activity.
 */
package com.mivivo.copypastephoto;

import android.content.DialogInterface;

import evrimex.ImageUtils;

/**
 * Exits the app
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final actv_Main activity;

	ExitConfirmListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ImageUtils.deleteTempFile();
		activity.openGallery();
		activity.finish();
	}
}
