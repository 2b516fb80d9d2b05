// Stand-in for the image library's loading listener interface.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
	/** Called when the image at the URI has been loaded and shown in the view. */
	void a(String imageUri, View view, Bitmap loadedImage);
}
