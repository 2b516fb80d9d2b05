/*
 * On Yes, empties the fragment's slot: the image view is removed, the add button returns, and the
 * listener receives a null path, which ImageResultListener shows as the no-image thumbnail. No
 * does nothing.
 */
package com.mivivo.copypastephoto;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final CustomViewFragment fragment;

	DeleteConfirmListener(CustomViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				fragment.container.removeView(fragment.canvasView);
				fragment.canvasView = null;
				fragment.container.addView(fragment.addButton);
				fragment.container.setDrawingCacheEnabled(true);
				fragment.container.getDrawingCache();
				fragment.callback.onEvent(null, fragment.fromGallery, fragment.getTag());
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				break;
		}
	}
}
