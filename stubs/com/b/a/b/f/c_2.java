// Stand-in for the image library's simple loading listener: does nothing until overridden.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c_2 implements a_2 {
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
