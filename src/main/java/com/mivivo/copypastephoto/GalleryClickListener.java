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
		switch (view.getId()) {
			case R.id.gallery_btnBack:
				actv_gallery.goBack(this.activity);
				break;

			case R.id.gallery_btnCamera:
				actv_gallery.openCamera(this.activity);
				break;

			case R.id.gallery_btnAlbum:
				actv_gallery.openAlbum(this.activity);
				break;

			case R.id.gallery_btnNext:
				// Next needs at least one selected photo. Otherwise it only shows a centred toast.
				if (this.activity.selectedPaths.size() == 0) {
					Toast toast = Toast.makeText(this.activity, "Please select one photo at least.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					// When started for a result, the selection goes back to the caller instead of
					// opening the editor.
					if (this.activity.calledForResult)
						actv_gallery.finishWithResult(this.activity);
					else
						actv_gallery.openEditor(this.activity);
				}
		}
	}
}
