/*
 * Robolectric tests of the image editor screen, which opens on the temp PNG. They cover filters
 * chosen from a popup list, flips and a rotation from a second popup, a crop round trip through
 * the cropper screen, and saving back to the temp file. Filter work runs as an AsyncTask, so setUp
 * makes it run at once on the calling thread, and the helpers then idle the main looper to apply
 * what it posted.
 */
package com.mivivo.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

import evrimex.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
	@Before
	public void setUp() {
		TestFiles.setUp();
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Writes a w x h temp PNG in color with its top-left quarter in corner, and opens the editor on it. */
	private static actv_imageEditor editor(int w, int h, int color, int corner) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		for (int y = 0; y < h / 2; y++)
			for (int x = 0; x < w / 2; x++)
				bitmap.setPixel(x, y, corner);
		FileOutputStream out = new FileOutputStream(ImageUtils.tempPngFile);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Robolectric.buildActivity(actv_imageEditor.class).setup().get();
	}

	/** The view with this id in the newest window that has one (the popups are windows of their own). */
	private static View popupView(int id) {
		View found = null;
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View view = windows.getRootView(name).findViewById(id);
			if (view != null)
				found = view;
		}
		assertNotNull(found);
		return found;
	}

	/**
	 * Opens the filter popup and returns its list, found among the popup windows.
	 */
	private static AdapterView<?> openFilters(actv_imageEditor editor) {
		editor.findViewById(R.id.effect_btnEffect).performClick();
		idle();
		return (AdapterView<?>) popupView(R.id.effect_lvEffect);
	}

	private static void pickFilter(actv_imageEditor editor, String name) {
		AdapterView<?> list = openFilters(editor);
		for (int i = 0; i < list.getChildCount(); i++) {
			View item = list.getChildAt(i);
			if (((TextView) item.findViewById(R.id.item_image_with_text_txtview)).getText().toString().equals(name))
				list.performItemClick(item, i, i);
		}
		idle();
	}

	/**
	 * Opens the rotate popup and clicks one of its buttons, idling after each step so that both
	 * the popup and the change are applied.
	 */
	private static void rotatePopup(actv_imageEditor editor, int button) {
		editor.findViewById(R.id.effect_btnRotate).performClick();
		idle();
		popupView(button).performClick();
		idle();
	}

	/**
	 * Runs a filter task directly with its name and extra arguments, bypassing the list, and
	 * returns the editor's new result.
	 */
	private static Bitmap filter(actv_imageEditor editor, String... params) {
		new ImageFilterTask(editor).execute(params);
		idle();
		return editor.resultBitmap;
	}

	@Test
	public void editFilterFlipRotateCropAndSave() throws Exception {
		actv_imageEditor editor = editor(20, 10, Color.RED, Color.BLUE);
		pickFilter(editor, "Invert");
		// The blue corner inverts to yellow, because 0, 0, 255 becomes 255, 255, 0, and the red
		// rest inverts to cyan.
		assertEquals(Color.YELLOW, ((BitmapDrawable) editor.resultView.getDrawable()).getBitmap().getPixel(0, 0));
		rotatePopup(editor, R.id.rotate_btnFlipHorizontal);
		rotatePopup(editor, R.id.rotate_btnRotate);

		editor.findViewById(R.id.effect_btnCrop).performClick();
		Intent cropIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
		actv_cropper cropper = Robolectric.buildActivity(actv_cropper.class, cropIntent).setup().get();
		cropper.findViewById(R.id.crop_btnCrop).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		// After the rotation the picture is 10 by 20, so 80% of its height is 16.
		shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, null);
		assertEquals(16, ((BitmapDrawable) editor.resultView.getDrawable()).getBitmap().getHeight());

		editor.findViewById(R.id.effect_btnSave).performClick();
		// Save ends the screen with RESULT_OK after writing the edited picture over the temp file.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertTrue(editor.isFinishing());
		// 20x10 turned to 10x20, cropped to its middle 80%; the yellow quarter, flipped to the top right, is now bottom right.
		Bitmap saved = BitmapFactory.decodeFile(ImageUtils.tempPngFile);
		assertEquals(8, saved.getWidth());
		assertEquals(16, saved.getHeight());
		assertEquals(Color.YELLOW, saved.getPixel(6, 12));
		assertEquals(Color.CYAN, saved.getPixel(6, 3));
		assertEquals(Color.CYAN, saved.getPixel(1, 12));
	}

	@Test
	public void flipsMirrorAndRotateSwapsWidthAndHeight() throws Exception {
		actv_imageEditor editor = editor(4, 2, Color.RED, Color.BLUE);
		rotatePopup(editor, R.id.rotate_btnFlipVertical);
		// The blue 2 by 1 corner of the 4 by 2 picture moves from the top row to the bottom row.
		assertEquals(Color.BLUE, editor.resultBitmap.getPixel(0, 1));
		assertEquals(Color.RED, editor.resultBitmap.getPixel(0, 0));
		rotatePopup(editor, R.id.rotate_btnFlipHorizontal);
		assertEquals(Color.BLUE, editor.resultBitmap.getPixel(3, 1));
		assertEquals(Color.RED, editor.resultBitmap.getPixel(0, 1));
		rotatePopup(editor, R.id.rotate_btnRotate);
		assertEquals(2, editor.resultBitmap.getWidth());
		assertEquals(4, editor.resultBitmap.getHeight());
		// Rotation is a quarter turn clockwise: (x, y) in the 4 by 2 image moves to (1 - y, x). So
		// blue at (3, 1) lands at (0, 3), and red at (3, 0) lands at (1, 3).
		assertEquals(Color.BLUE, editor.resultBitmap.getPixel(0, 3));
		assertEquals(Color.RED, editor.resultBitmap.getPixel(1, 3));
		// The unfiltered copy was turned too, so "Normal" shows the same picture.
		pickFilter(editor, "Normal");
		assertEquals(Color.BLUE, editor.resultBitmap.getPixel(0, 3));
	}

	@Test
	public void filterPixelsByHand() throws Exception {
		// Pixel (0,0) is red, (1,1) is r=64 g=192 b=128.
		actv_imageEditor editor = editor(2, 2, 0xFF40C080, Color.RED);
		// Inverting 64, 192, 128 gives 191, 63, 127, that is BF 3F 7F, and red inverts to cyan.
		assertEquals(Color.CYAN, filter(editor, "Invert").getPixel(0, 0));
		assertEquals(0xFFBF3F7F, filter(editor, "Invert").getPixel(1, 1));
		// (77 r + 151 g + 28 b) / 256
		assertEquals(0xFF4C4C4C, filter(editor, "Grayscale").getPixel(0, 0));
		assertEquals(0xFF929292, filter(editor, "Grayscale").getPixel(1, 1));
		// (r + g + b) / 3 against 127
		assertEquals(Color.BLACK, filter(editor, "Threshold").getPixel(0, 0));
		assertEquals(Color.WHITE, filter(editor, "Threshold").getPixel(1, 1));
		// 127 into a channel: (127 * other + 128 * own) / 255, from blue into red, red into green, green into blue
		assertEquals(0xFF800000, filter(editor, "ChannelMixR").getPixel(0, 0));
		assertEquals(0xFFFF7F00, filter(editor, "ChannelMixG").getPixel(0, 0));
		assertEquals(0xFF40C09F, filter(editor, "ChannelMixB").getPixel(1, 1));
		assertEquals(0xFF807F00, filter(editor, "ChannelMix", "127-127-127").getPixel(0, 0));
		// (v / 255 - 0.5) * 2 + 0.5, on the shown image, so "Normal" first
		filter(editor, "Normal");
		// 64 gives about 0, 192 clamps to 255 and 128 stays 128, which makes 0xFF00FF80.
		assertEquals(0xFF00FF80, filter(editor, "Contrast", "2", "true").getPixel(1, 1));
	}

	@Test
	public void everyListedFilterGivesAnImageOfTheSameSize() throws Exception {
		actv_imageEditor editor = editor(6, 4, Color.RED, Color.BLUE);
		AdapterView<?> list = openFilters(editor);
		assertEquals(19, list.getChildCount());
		// All nineteen list rows are tried. resultBitmap is cleared before each pick, so a
		// leftover bitmap can't pass the size check.
		for (int i = 0; i < 19; i++) {
			editor.resultBitmap = null;
			openFilters(editor).performItemClick(list.getChildAt(i), i, i);
			idle();
			assertNotNull(editor.resultBitmap);
			assertEquals(6, editor.resultBitmap.getWidth());
			assertEquals(4, editor.resultBitmap.getHeight());
		}
	}
}
