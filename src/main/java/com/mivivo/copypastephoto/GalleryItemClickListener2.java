package com.mivivo.copypastephoto;

import android.view.View;
import android.widget.AdapterView;

import evrimex.ImageUtils;

final class GalleryItemClickListener2 implements AdapterView.OnItemClickListener {
	final actv_gallery activity;

	// ========================================================================
	
	GalleryItemClickListener2(actv_gallery activity) {
		this.activity = activity;
	}

	// ========================================================================
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// When ImageUtils.hasFrames is set, the tap opens the photo viewer instead and clears the
		// flag, so only this one tap is diverted.
		if (ImageUtils.hasFrames) {
			this.activity.openPhotoViewer("file://" + this.activity.imagePaths.get(position));
			ImageUtils.hasFrames = false;
		} else if (!(this.activity.single && this.activity.selectedPaths.size() == 1) &&
					!(!this.activity.single && this.activity.selectedPaths.size() == 6)){
			// Reached only below the limit: one path in single mode, six otherwise. No check is
			// made for a path that is already selected.
			this.activity.selectedPaths.add("file://" + this.activity.imagePaths.get(position));
			this.activity.albumAdapter.notifyDataSetChanged();
		}
	}
}
