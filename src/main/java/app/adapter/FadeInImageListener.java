/*
 * Runs a 500 ms fade-in on an ImageView the first time an image URI finishes loading. Later
 * completions for the same URI show the image without animation.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

// Animates an image only the first time its URI is displayed
final class FadeInImageListener extends SimpleImageLoadingListener {
	/**
	 * Static, so every listener instance shares one record of shown URIs. The record only grows,
	 * and each contains check scans it linearly.
	 */
	static final List displayedImages = Collections.synchronizedList(new LinkedList());
	
	@Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
    }
}
