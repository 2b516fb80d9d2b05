/*
 * Returns a new ARGB_8888 bitmap the size of the input, built from the int pixels that filter.a
 * returns; factor goes to c() when adjustContrast is set, else to b(), and the other gets 1.0.
 */
package effects;

import android.graphics.Bitmap;

import com.a.a.a.h;

public final class BitmapTransform {
	public static Bitmap transformBitmap(Bitmap bitmap, float factor,
			boolean adjustContrast) {
		h filter = new h();
		if (adjustContrast) {
			filter.b(1.0F);
			filter.c(factor);
		} else {
			filter.b(factor);
			filter.c(1.0F);
		}
		return Bitmap.createBitmap(
				filter.a(com.a.a.a.b.a_2.a(bitmap), bitmap.getWidth(),
						bitmap.getHeight()), bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
