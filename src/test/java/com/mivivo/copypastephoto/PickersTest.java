/*
 * Robolectric tests for the sticker and background picker activities. Each picker loads the
 * current category's paths while its progressDialog is showing, so tests wait for the dialog to
 * close before checking stickerPaths or items. Rows that store writes into the BackgroundLister
 * table under category 2 replace the bundled asset files, for the sticker picker's glasses
 * category and the background picker's first category. Rows whose file does not exist are left
 * out. A tapped cell finishes the picker with its path, or with the decoded bitmap in
 * ImageUtils.placeholder.
 */
package com.mivivo.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import data.BackgroundLister;
import evrimex.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickersTest {
	/**
	 * 30 by 20 green PNG, written again before each test.
	 */
	private File stored;

	@Before
	public void setUp() throws Exception {
		TestFiles.setUp();
		stored = TestFiles.writeImage(new File(TestFiles.picturesDir(), "s/a.png"), 30, 20, 0xFF00FF00);
	}

	/**
	 * Inserts one row per file with the given category and absolute path, then closes the helper
	 * before the activity opens its own.
	 */
	private static void store(int category, File... files) {
		BackgroundLister lister = new BackgroundLister(RuntimeEnvironment.getApplication());
		for (File file : files) {
			ContentValues row = new ContentValues();
			row.put("category", category);
			row.put("path", file.getAbsolutePath());
			lister.getWritableDatabase().insert(BackgroundLister.TABLE, null, row);
		}
		lister.close();
	}

	private static List<String> bundled(String dir) {
		String name = dir.substring(dir.lastIndexOf('/') + 1);
		return Arrays.asList("assets://" + dir + "/" + name + "_1.png", "assets://" + dir + "/" + name + "_2.png");
	}

	private static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().visible().get();
	}

	private static void await(ProgressDialog dialog) throws InterruptedException {
		// Loading finishes off the main looper, so this polls for up to five seconds, draining the
		// looper every 10 ms.
		for (long end = System.currentTimeMillis() + 5000; dialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10))
			ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// One more drain runs anything posted when the dialog closed.
		ShadowLooper.idleMainLooper();
	}

	private static void tap(Activity activity, int position) {
		GridView grid = activity.findViewById(R.id.sticker_gridview);
		// The tests check the result right after this, with no drain in between.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void stickerPickerLoadsEachCategoryAndReturnsTheTappedPath() throws Exception {
		actv_sticker activity = start(actv_sticker.class);
		await(activity.progressDialog);
		// The hat category is shown first.
		assertEquals(bundled("stickers/hat"), activity.stickerPaths);
		// The grid cell gets its bitmap from Universal Image Loader's own threads.
		ImageView cell = (ImageView) ((GridView) activity.findViewById(R.id.sticker_gridview)).getChildAt(1);
		for (long end = System.currentTimeMillis() + 5000; cell.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(10))
			ShadowLooper.idleMainLooper();
		assertNotNull(cell.getDrawable());
		activity.findViewById(R.id.sticker_btnGlasses).performClick();
		await(activity.progressDialog);
		assertEquals(bundled("stickers/glasses"), activity.stickerPaths);
		activity.findViewById(R.id.sticker_btnEmoticon).performClick();
		await(activity.progressDialog);
		assertEquals(bundled("stickers/emoticon"), activity.stickerPaths);
		activity.findViewById(R.id.sticker_btnHat).performClick();
		await(activity.progressDialog);
		// Goes back to hat before tapping, so cell 1 is hat_2.
		tap(activity, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("assets://stickers/hat/hat_2.png", shadowOf(activity).getResultIntent().getStringExtra("path"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storedStickersWithExistingFilesReplaceTheBundledOnes() throws Exception {
		// gone.png is never written, so only the stored file may be listed.
		store(2, new File(stored.getParentFile(), "gone.png"), stored);
		actv_sticker activity = start(actv_sticker.class);
		await(activity.progressDialog);
		activity.findViewById(R.id.sticker_btnGlasses).performClick();
		await(activity.progressDialog);
		assertEquals(Arrays.asList("file://" + stored), activity.stickerPaths);
		tap(activity, 0);
		assertEquals("file://" + stored, shadowOf(activity).getResultIntent().getStringExtra("path"));
	}

	@Test
	public void backgroundPickerStartsOnColourAndHeartIsCategoryOne() throws Exception {
		actv_background_image activity = start(actv_background_image.class);
		await(activity.progressDialog);
		assertEquals(bundled("backgrounds/color"), activity.items);
		activity.findViewById(R.id.bgimage_btnHeart).performClick();
		await(activity.progressDialog);
		assertEquals(bundled("backgrounds/heart"), activity.items);
		tap(activity, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The picker decodes the tapped asset into the shared placeholder, compared here pixel for
		// pixel.
		assertTrue(ImageUtils.placeholder.sameAs(BitmapFactory.decodeStream(activity.getAssets().open("backgrounds/heart/heart_2.png"))));
	}

	@Test
	public void storedBackgroundTakesPriorityAndIsDecoded() throws Exception {
		store(2, new File(stored.getParentFile(), "gone.png"), stored);
		actv_background_image activity = start(actv_background_image.class);
		await(activity.progressDialog);
		assertEquals(Arrays.asList("file://" + stored), activity.items);
		tap(activity, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// (29, 19) is the bottom-right pixel of the 30 by 20 file, so the image was decoded at
		// full size.
		assertEquals(0xFF00FF00, ImageUtils.placeholder.getPixel(29, 19));
	}

	@Test
	public void backgroundThatNoLongerDecodesCancels() throws Exception {
		store(2, stored);
		actv_background_image activity = start(actv_background_image.class);
		await(activity.progressDialog);
		// The file is deleted after listing, so the entry stays but decoding fails, giving
		// RESULT_CANCELED and a null placeholder.
		stored.delete();
		tap(activity, 0);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertNull(ImageUtils.placeholder);
	}
}
