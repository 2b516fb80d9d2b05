package com.mivivo.copypastephoto;

import android.graphics.Bitmap;
import android.os.Environment;

import com.android.providers.media.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
	 * Sets the app up as welcome does (screen size, folders inside this test's external storage),
	 * and registers the media provider stand-in.
	 */
	static void setUp() {
		// The maximum image size is taken from the host's display.
		android.util.DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		ImageUtils.maxWidth = metrics.widthPixels;
		ImageUtils.maxHeight = metrics.heightPixels;
		File root = new File(Environment.getExternalStorageDirectory(), "CopyPastePhoto");
		ImageUtils.externalRoot = root.getAbsolutePath();
		// The separator is kept at the end because callers append file names directly.
		ImageUtils.savesDir = new File(root, "Saved").getAbsolutePath() + File.separator;
		ImageUtils.tempPngFile = new File(root, "temp.png").getAbsolutePath();
		// The saves folder exists before any screen is opened.
		new File(ImageUtils.savesDir).mkdirs();
		ImageUtils.init(RuntimeEnvironment.getApplication());
		// Registered under the "media" authority, so the app's media queries reach this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	/**
	 * Creates missing parent folders. Fills the image with one colour, so a single pixel
	 * identifies it.
	 */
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
