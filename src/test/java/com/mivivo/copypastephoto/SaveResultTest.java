/*
 * Robolectric tests for the result screen actv_saveResult and for the saved-photo grid and viewer.
 * Before each test a 20 by 10 green PNG is written at ImageUtils.tempPngFile; this is the image
 * the result screen shows, crops, saves and shares. Saving names a file in ImageUtils.savesDir
 * through a dialog, cropping runs actv_cropper and hands its result back, and leaving deletes the
 * temporary file. The grid tests write PNGs into savesDir and check that tapping a cell opens the
 * viewer and that Previous and Next follow the grid's order.
 */
package com.mivivo.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import evrimex.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveResultTest {
	@Before
	public void setUp() throws Exception {
		TestFiles.setUp();
		TestFiles.writeImage(new File(ImageUtils.tempPngFile), 20, 10, Color.GREEN);
	}

	private static actv_saveResult result() {
		return Robolectric.buildActivity(actv_saveResult.class).setup().get();
	}

	/**
	 * The save dialog's view is the name field; after confirming, the drain runs the toast and
	 * scan work.
	 */
	private static void saveAs(actv_saveResult result, String name) {
		result.findViewById(R.id.save_result_btnSave).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Bitmap shown(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void saveWritesTheNamedPngAndHasItScanned() {
		actv_saveResult result = result();
		saveAs(result, "holiday");
		// The file is the entered name plus ".png" in savesDir.
		File saved = new File(ImageUtils.savesDir, "holiday.png");
		assertEquals(20, BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// An empty name is not refused and produces a file named ".png".
		saveAs(result, "");
		assertTrue(new File(ImageUtils.savesDir, ".png").isFile());
	}

	@Test
	public void cropShowsTheCroppedImageAndCropsAgainFromIt() {
		actv_saveResult result = result();
		// the second crop starts from the first one's result
		int[][] sizes = { { 16, 8 }, { 12, 6 } };
		for (int[] size : sizes) {
			result.findViewById(R.id.save_result_btnCrop).performClick();
			Intent cropIntent = shadowOf(result).getNextStartedActivityForResult().intent;
			assertEquals(actv_cropper.class.getName(), cropIntent.getComponent().getClassName());
			actv_cropper cropper = Robolectric.buildActivity(actv_cropper.class, cropIntent).setup().get();
			cropper.findViewById(R.id.crop_btnCrop).performClick();
			// The cropper's result code is returned with no data intent; the result screen then
			// shows the new size.
			shadowOf(result).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), null);
			assertEquals(size[0], shown(result, R.id.save_result_imgResult).getWidth());
			assertEquals(size[1], shown(result, R.id.save_result_imgResult).getHeight());
			// Once the crop is shown, the shared placeholder is cleared.
			assertNull(ImageUtils.placeholder);
		}
		saveAs(result, "cropped");
		// A width of 12 shows that saving writes the cropped image, not the original.
		assertEquals(12, BitmapFactory.decodeFile(new File(ImageUtils.savesDir, "cropped.png").getPath()).getWidth());
	}

	@Test
	public void shareSendsThePngThroughTheChooser() {
		actv_saveResult result = result();
		result.findViewById(R.id.save_result_btnShare).performClick();
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an ACTION_SEND whose stream is the temporary PNG's file URI.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.parse("file://" + ImageUtils.tempPngFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backAndLeavingDeleteTheTempFile() throws Exception {
		File temp = new File(ImageUtils.tempPngFile);
		result().onBackPressed();
		// Back deletes the temporary file.
		assertFalse(temp.exists());
		TestFiles.writeImage(temp, 20, 10, Color.GREEN);
		ActivityController<actv_saveResult> controller = Robolectric.buildActivity(actv_saveResult.class).setup();
		// Creating and resuming leaves the file in place, and only destroying the screen removes
		// it.
		assertTrue(temp.exists());
		controller.pause().stop().destroy();
		assertFalse(temp.exists());
	}

	@Test
	public void savedGridListsTheSavedFilesAndOpensTheViewer() throws Exception {
		TestFiles.writeImage(new File(ImageUtils.savesDir, "a.png"), 4, 4, Color.RED);
		TestFiles.writeImage(new File(ImageUtils.savesDir, "b.png"), 4, 4, Color.BLUE);
		actv_saved_photo saved = Robolectric.buildActivity(actv_saved_photo.class).setup().get();
		GridView grid = saved.findViewById(R.id.saved_photo_gridview);
		// savesDir is joined directly to the name, so it must end with a separator.
		String a = "file://" + ImageUtils.savesDir + "a.png", b = "file://" + ImageUtils.savesDir + "b.png";
		// Compared as sets, since the grid's order is not fixed here.
		assertEquals(new HashSet<Object>(Arrays.asList(a, b)),
				new HashSet<Object>(Arrays.asList(grid.getItemAtPosition(0), grid.getItemAtPosition(1))));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent viewer = shadowOf(saved).getNextStartedActivity();
		assertEquals(actv_photo_viewer.class.getName(), viewer.getComponent().getClassName());
		assertEquals(grid.getItemAtPosition(1), viewer.getStringExtra("data"));
	}

	@Test
	public void viewerStepsThroughTheGridsOrderAndCloses() throws Exception {
		// The names are out of alphabetical order and each colour is unique, so the shown pixel
		// identifies the file.
		String[] names = { "echo", "alpha", "zulu", "mike" };
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		for (int i = 0; i < names.length; i++)
			TestFiles.writeImage(new File(ImageUtils.savesDir, names[i] + ".png"), 4, 4, colors[i]);
		actv_saved_photo saved = Robolectric.buildActivity(actv_saved_photo.class).setup().get();
		GridView grid = saved.findViewById(R.id.saved_photo_gridview);
		int[] steps = { R.id.viewer_btnPrev, R.id.viewer_btnNext, R.id.viewer_btnNext };
		for (int cell = 0; cell < names.length; cell++) {
			grid.performItemClick(grid.getChildAt(cell), cell, cell);
			actv_photo_viewer viewer = Robolectric.buildActivity(actv_photo_viewer.class, shadowOf(saved).getNextStartedActivity()).setup().get();
			// Previous and Next move one cell in the grid's order and stop at either end.
			for (int i = 0, at = cell; i < steps.length; i++) {
				// Prev, Next, Next clamped to 0 and 3: from cell 0 this gives 0, 1, 2, and from
				// cell 3 it gives 2, 3, 3.
				at = steps[i] == R.id.viewer_btnNext ? Math.min(at + 1, names.length - 1) : Math.max(at - 1, 0);
				viewer.findViewById(steps[i]).performClick();
				Bitmap expected = BitmapFactory.decodeFile(((String) grid.getItemAtPosition(at)).substring("file://".length()));
				assertEquals(expected.getPixel(0, 0), shown(viewer, R.id.viewer_imgPhoto).getPixel(0, 0));
			}
			viewer.findViewById(R.id.viewer_btnClose).performClick();
			assertTrue(viewer.isFinishing());
		}
	}
}
