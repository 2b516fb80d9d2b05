/*
 * Runs once the fragment's container is laid out and shows the image at imagePath; fromGallery is
 * true only during that call, so the listener adds a new thumbnail.
 */
package com.mivivo.copypastephoto;

import android.graphics.Bitmap;

import evrimex.ImageUtils;

final class InitialImageLoader implements Runnable {

	private final CustomViewFragment fragment;

	InitialImageLoader(CustomViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.fromGallery = true;
		Bitmap bmp = ImageUtils.loadBitmap(fragment.imagePath, 0, 0);
		fragment.showBitmap(bmp);
		fragment.fromGallery = false;
	}
}
