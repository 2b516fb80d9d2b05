/*
 * Routes clicks on the gallery screen's buttons to the owning actv_gallery: back, camera, album
 * chooser and next. Next needs at least one selected path; with none it shows a centred short
 * toast, otherwise it returns the selection when the activity was started for a result, or opens
 * the main screen.
 */
package com.mivivo.copypastephoto;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class GalleryClickListener implements View.OnClickListener {
	final actv_gallery activity;

	// ==========================================================================
	
	GalleryClickListener(actv_gallery activity) {
		this.activity = activity;
	}
	
	// ==========================================================================

	@Override
	public final void onClick(View view) {
		// Views with any other id fall through the switch and do nothing.
		switch (view.getId()) {
			case R.id.gallery_btnBack:
				this.activity.openWelcome();
				break;

			case R.id.gallery_btnCamera:
				this.activity.takePhoto();
				break;

			case R.id.gallery_btnAlbum:
				this.activity.showAlbumPopup();
				break;

			case R.id.gallery_btnNext:
				if (this.activity.selectedPaths.size() == 0) {
					Toast toast = Toast.makeText(this.activity, "Please select one photo at least.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					if (this.activity.calledForResult)
						this.activity.returnSelection();
					else
						this.activity.openMain();
				}
		}
	}
}
