/*
 * Acts on the fragment's popup choice when the popup closes. Choice 1 opens the gallery picker,
 * and choice 2 starts the camera, asking it to write into the shared temp PNG with request code 1.
 * Any other choice does nothing.
 */
package com.mivivo.copypastephoto;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import java.io.File;

import evrimex.ImageUtils;

final class PopupDismissListener2 implements PopupWindow.OnDismissListener {

	private final CustomViewFragment fragment;

	PopupDismissListener2(CustomViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		switch (fragment.popupChoice.getChoice()) {
			case 1:
				fragment.pickImage();
				break;
			case 2:
				Uri outputFileUri = Uri.fromFile(new File(ImageUtils.tempPngFile));
				Intent captureImage = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				captureImage.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
				fragment.startActivityForResult(captureImage, 1);
				break;
		}
	}
}
