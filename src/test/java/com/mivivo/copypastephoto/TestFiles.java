package com.mivivo.copypastephoto;

import android.graphics.Bitmap;
import android.os.Environment;

import com.android.providers.media.MediaStoreProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import evrimex.ImageUtils;

/**
 * Test helpers: the app's folders inside the host's external storage, the media provider
 * stand-in, and image files of a given size and colour.
 */
final class TestFiles {
	static File picturesDir() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	/**
	 * Points the app's folders into this test's external storage, as welcome does on a device,
	 * and registers the media provider stand-in.
	 */
	static void setUp() {
		File root = new File(Environment.getExternalStorageDirectory(), "CopyPastePhoto");
		ImageUtils.externalRoot = root.getAbsolutePath();
		ImageUtils.savesDir = new File(root, "Saved").getAbsolutePath() + File.separator;
		ImageUtils.tempPngFile = new File(root, "temp.png").getAbsolutePath();
		new File(ImageUtils.savesDir).mkdirs();
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	static File writeImage(File file, int width, int height, int color) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
