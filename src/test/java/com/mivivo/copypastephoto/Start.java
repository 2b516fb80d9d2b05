package com.mivivo.copypastephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: each launcher entry of the real manifest is opened and
 * its screen saved as a PNG in target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * The window is measured and laid out at exactly 480x800 before drawing, so every screenshot
	 * has that size whatever the host display is.
	 */
	private static void saveScreen(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		// Creates target/screens on the first run.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + file.getAbsolutePath());
	}

	@Test
	public void launchers() throws Exception {
		// Points ImageUtils at test storage before any launcher screen reads its folders.
		TestFiles.setUp();
		saveScreen(Robolectric.buildActivity(welcome.class).setup().get(), "welcome");
		saveScreen(Robolectric.buildActivity(actv_saved_photo.class).setup().get(), "saved_photo");
	}
}
