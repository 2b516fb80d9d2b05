/*
 * When the album popup is dismissed, reads the popup's selected album id and starts a
 * LoadImagesTask on the gallery activity for that album.
 */
package com.mivivo.copypastephoto;

import android.widget.PopupWindow;

import app.popup.AlbumPopup;

final class PopupDismissListener3 implements PopupWindow.OnDismissListener {
	final actv_gallery activity;
	private final AlbumPopup selector;
	
	// ========================================================================

	PopupDismissListener3(actv_gallery activity, AlbumPopup selector) {
		this.activity = activity;
		this.selector = selector;
	}

	// ========================================================================
	
	@Override
	public final void onDismiss() {
		int choicedAlbumId = this.selector.getSelectedAlbumId();
        
        // An id of 0 starts no task, so the current images stay as they are.
        if (choicedAlbumId != 0) {
			new LoadImagesTask(this.activity).execute(choicedAlbumId);
        }
	}
}
