/*
 * On Yes, removes a framed image from the activity's parallel lists, or clears an unframed one in
 * place; No leaves everything unchanged.
 */
package com.mivivo.copypastephoto;

import android.content.DialogInterface;

/**
 * Deletes the image at the given position once confirmed
 */
final class DeleteItemListener implements DialogInterface.OnClickListener {

	private final actv_Main activity;
	private final int position;

	DeleteItemListener(actv_Main activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if (activity.selectedView.isFramed()) {
					// Frame is enabled
					int offset = activity.imageViews.size() - activity.framePartCount;
					activity.imagePaths.remove(position - offset);
					activity.imageViews.remove(position);
					activity.galleryItems.remove(position);
					// When the last image goes, the whole layout resets instead of refreshing.
					activity.imageCount -= 1;
					if (activity.imageCount > 0)
						activity.refreshLayout();
					else
						activity.resetLayout();
				} else
					activity.clearImage(position);
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				//No button clicked
				break;
		}
	}
}
