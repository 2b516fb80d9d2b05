/*
 * Any button click resets the activity's whole layout first and then deletes the shared temp file.
 */
package com.mivivo.copypastephoto;

import android.content.DialogInterface;

import evrimex.ImageUtils;

final class ResetConfirmListener implements DialogInterface.OnClickListener {

	private final actv_Main activity;

	ResetConfirmListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.resetAll();
		ImageUtils.deleteTempFile();
	}
}
