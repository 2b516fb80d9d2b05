/*
 * Turns callbacks from CustomViewFragment into thumbnails for the activity. A null argument array
 * means no image and shows a toast; otherwise args holds the path, the fromGallery flag and the
 * fragment tag.
 */
package com.mivivo.copypastephoto;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import evrimex.ImageUtils;
import evrimex.VarargsListener;

/**
 * Receives the image changes reported by the custom view fragments
 */
final class ImageResultListener implements VarargsListener {

	private final actv_Main activity;

	ImageResultListener(actv_Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onEvent(Object... args) {
		if (args == null) {
			Toast toast = Toast.makeText(activity, "No image found", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			int size = ImageUtils.dpToPx(100f);
			Bitmap bm;
			String tag = (String) args[2];
			if (args[0] == null) {
				// image was removed
				bm = ImageUtils.decodeResource(R.drawable.bmp_no_image, size, size);
			} else {
				bm = ImageUtils.loadBitmap(args[0].toString(), size, size);
				// The tag has the form frag_frame_part_N and N indexes imagePaths, so for
				// frag_frame_part_2 the new path goes to imagePaths[2].
				int i = Integer.parseInt(tag.replace("frag_frame_part_", ""));
				activity.imagePaths.set(i, args[0].toString());
			}
			// A first load from the gallery adds a new thumbnail tagged with the fragment. Later
			// changes find the thumbnail with the same tag and replace its bitmap, and nothing
			// happens if no tag matches.
			if ((Boolean) args[1]) {
				activity.addBitmap(bm, new Object[]{true, tag});
			} else {
				for (int i = 0; i < activity.imageViews.size(); i++) {
					if (activity.imageViews.get(i).getTag() != null && activity.imageViews.get(i).getTag().equals(tag)) {
						activity.selectedIndex = i;
						activity.updateThumbnail(i, bm);
						break;
					}
				}
			}
		}
	}
}
