package effects;

import android.graphics.Bitmap;

import com.a.a.a.h;

public final class BitmapTransform {
	/**
	 * When the flag is set, b gets 1.0 and c gets the given value; otherwise the two are swapped.
	 */
	public static Bitmap transformBitmap(Bitmap paramBitmap, float paramFloat,
			boolean paramBoolean) {
		h localh = new h();
		if (paramBoolean) {
			localh.b(1.0F);
			localh.c(paramFloat);
		} else {
			localh.b(paramFloat);
			localh.c(1.0F);
		}
		// The result is rebuilt at the source width and height, so the array from h.a must hold
		// width times height pixels.
		return Bitmap.createBitmap(
				localh.a(com.a.a.a.b.a_2.a(paramBitmap), paramBitmap.getWidth(),
						paramBitmap.getHeight()), paramBitmap.getWidth(),
				paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	}
}
