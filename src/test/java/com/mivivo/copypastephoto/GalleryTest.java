package com.mivivo.copypastephoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import evrimex.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	/**
	 * Absolute paths of the written photos in write order: indices 0 to 3 are album A and 4 to 6
	 * are album B.
	 */
	private final ArrayList<String> photos = new ArrayList<String>();

	@Before
	public void writePhotos() throws Exception {
		TestFiles.setUp();
		// hasFrames is static and outlives a test, so it is reset here;
		// selectButtonOpensThePhotoInTheViewer checks that it stays false.
		ImageUtils.hasFrames = false;
		String[] names = { "A/a1", "A/a2", "A/a3", "A/a4", "B/b1", "B/b2", "B/b3" };
		for (String name : names)
			photos.add(TestFiles.writeImage(new File(TestFiles.picturesDir(), name + ".png"), 60, 40, Color.RED).getAbsolutePath());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds the gallery from the intent, optionally with a calling activity as when it is started
	 * for a result. It then polls the main looper for up to 500 rounds of 10 ms until the grid has
	 * the expected number of cells, because thumbnails load asynchronously.
	 */
	private static actv_gallery open(Intent intent, Class<? extends Activity> caller, int photos) throws Exception {
		ActivityController<actv_gallery> controller = Robolectric.buildActivity(actv_gallery.class, intent);
		if (caller != null)
			shadowOf(controller.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), caller));
		actv_gallery gallery = controller.setup().get();
		for (int i = 0; i < 500 && gallery.photoGrid.getChildCount() != photos; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertEquals(photos, gallery.photoGrid.getChildCount());
		return gallery;
	}

	/**
	 * Clicks each grid position in order, then runs the main-thread work the clicks posted.
	 */
	private static void tap(actv_gallery gallery, int... positions) {
		for (int position : positions)
			gallery.photoGrid.performItemClick(gallery.photoGrid.getChildAt(position), position, position);
		idle();
	}

	private static ViewGroup strip(actv_gallery gallery) {
		return (ViewGroup) gallery.findViewById(R.id.gallery_listview);
	}

	/**
	 * Clicks Next and returns the activity it started, or null when it started none.
	 */
	private static Intent next(actv_gallery gallery) {
		gallery.findViewById(R.id.gallery_btnNext).performClick();
		idle();
		return shadowOf(gallery).getNextStartedActivity();
	}

	/**
	 * Opens the main screen with one path in its "data" list, as the gallery would.
	 */
	private static actv_Main main(String path) {
		Intent intent = new Intent().putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList(path)));
		actv_Main main = Robolectric.buildActivity(actv_Main.class, intent).setup().get();
		idle();
		return main;
	}

	@Test
	public void startShowsEveryPhotoAndNextOpensMainWithTheSelection() throws Exception {
		// Start on the welcome screen opens the gallery with no extras. The last cell's thumbnail
		// must be decoded, which shows that all seven photos loaded.
		welcome welcome = Robolectric.buildActivity(welcome.class).setup().get();
		welcome.findViewById(R.id.Start_bt).performClick();
		actv_gallery gallery = open(shadowOf(welcome).getNextStartedActivity(), null, 7);
		ImageView thumbnail = (ImageView) gallery.photoGrid.getChildAt(6).findViewById(R.id.item_gallery_imgview);
		assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
		// Picking photos 0 and 4 puts two cells in the strip, and Next must send them as file uris
		// in tap order.
		tap(gallery, 0, 4);
		assertEquals(2, strip(gallery).getChildCount());
		Intent intent = next(gallery);
		assertEquals(actv_Main.class.getName(), intent.getComponent().getClassName());
		assertEquals(Arrays.asList("file://" + photos.get(0), "file://" + photos.get(4)), intent.getStringArrayListExtra("data"));
	}

	@Test
	public void morePhotosFromMainAddToItsListAndReturnIt() throws Exception {
		actv_Main main = main("file://" + photos.get(0));
		// The gallery button starts the picker for a result, so the picker already shows main's
		// one photo in its strip.
		main.findViewById(R.id.main_btn_scroll_gallery).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		actv_gallery gallery = open(request, actv_Main.class, 7);
		assertEquals(1, strip(gallery).getChildCount());
		tap(gallery, 5);
		// In this mode Next finishes with RESULT_OK and the combined list instead of starting
		// main, and feeding that result back must replace main's list.
		next(gallery);
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		ArrayList<String> paths = shadowOf(gallery).getResultIntent().getStringArrayListExtra("data");
		assertEquals(Arrays.asList("file://" + photos.get(0), "file://" + photos.get(5)), paths);
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		idle();
		assertEquals(paths, main.imagePaths);
	}

	@Test
	public void slotTakesThePhotoPickedForIt() throws Exception {
		actv_Main main = main("file://" + photos.get(0));
		// The slot's add button asks for a photo for that slot alone.
		Fragment slot = main.getFragmentManager().findFragmentByTag("frag_frame_part_0");
		((CustomViewFragment) slot).addButton.performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		actv_gallery gallery = open(request, actv_Main.class, 7);
		// one slot takes one photo
		tap(gallery, 6, 5);
		next(gallery);
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		idle();
		// The first tap wins: slot 0 takes photo 6, not the later photo 5.
		assertEquals("file://" + photos.get(6), main.imagePaths.get(0));
	}

	@Test
	public void albumPickShowsOnlyThatAlbum() throws Exception {
		actv_gallery gallery = open(new Intent(), null, 7);
		// The album button opens a popup list with one row per folder; row 1 must be folder B with
		// its three photos and a thumbnail.
		gallery.findViewById(R.id.gallery_btnAlbum).performClick();
		idle();
		ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, albums.getChildCount());
		View row = albums.getChildAt(1);
		assertEquals("B", ((TextView) row.findViewById(R.id.item_album_txtName)).getText().toString());
		assertEquals("(3)", ((TextView) row.findViewById(R.id.item_album_txtCount)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_album_imgview)).getDrawable()).getBitmap());
		// Running AsyncTasks on the calling thread makes the album load finish inside
		// performItemClick.
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
		albums.performItemClick(row, 1, 1);
		// the album is read at once here, but the grid's list changes only on the main thread
		assertEquals(photos, gallery.imagePaths);
		for (int i = 0; i < 500 && gallery.photoGrid.getChildCount() != 3; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertEquals(photos.subList(4, 7), gallery.imagePaths);
		assertEquals(3, gallery.photoGrid.getChildCount());
	}

	@Test
	public void selectButtonOpensThePhotoInTheViewer() throws Exception {
		actv_gallery gallery = open(new Intent(), null, 7);
		View button = gallery.photoGrid.getChildAt(2).findViewById(R.id.item_gallery_btnShow);
		int[] at = new int[2], grid = new int[2];
		button.getLocationInWindow(at);
		gallery.photoGrid.getLocationInWindow(grid);
		// Touch coordinates are relative to the grid, so the show button's window position minus
		// the grid's, plus half its size, lands on the button's centre.
		float x = at[0] - grid[0] + button.getWidth() / 2f, y = at[1] - grid[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		gallery.photoGrid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		gallery.photoGrid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advancing the paused looper by a second lets the tap's delayed handling run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(actv_photo_viewer.class.getName(), intent.getComponent().getClassName());
		assertEquals("file://" + photos.get(2), intent.getStringExtra("data"));
		// Opening the viewer must leave the selection empty.
		assertEquals(0, strip(gallery).getChildCount());
		assertFalse(ImageUtils.hasFrames);
	}

	@Test
	public void cameraPhotosAreScaledEditedAndKeptApartAndCancelIsHarmless() throws Exception {
		actv_gallery gallery = open(new Intent(), null, 7);
		gallery.findViewById(R.id.gallery_btnCamera).performClick();
		// A cancelled capture must not open the editor.
		shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(gallery).getNextStartedActivityForResult());
		// the red photo's editor is cancelled, so it is not selected
		int[] colors = { Color.GREEN, Color.RED, Color.BLUE };
		for (int color : colors) {
			gallery.findViewById(R.id.gallery_btnCamera).performClick();
			Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
			assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
			assertEquals(Uri.fromFile(new File(ImageUtils.tempPngFile)), capture.getParcelableExtra("output"));
			// Writes a 1400 by 2000 picture to the output file the capture intent asked for, as a
			// camera app would.
			TestFiles.writeImage(new File(ImageUtils.tempPngFile), 1400, 2000, color);
			shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
			Intent editor = shadowOf(gallery).getNextStartedActivityForResult().intent;
			assertEquals(actv_imageEditor.class.getName(), editor.getComponent().getClassName());
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(ImageUtils.tempPngFile, bounds);
			// By the time the editor starts, the gallery has shrunk the picture, so it must be
			// narrower than 1400 yet at least as wide as the collage area.
			assertTrue(bounds.outWidth < 1400 && bounds.outWidth >= ImageUtils.screenWidth);
			shadowOf(gallery).receiveResult(editor, color == Color.RED ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent());
			idle();
		}
		assertEquals(2, strip(gallery).getChildCount());
		// No selection may point at the temp file, which each capture overwrites. Main must get
		// two different paths, showing green and then blue.
		assertFalse(gallery.selectedPaths.contains(ImageUtils.tempPngFile));
		actv_Main main = Robolectric.buildActivity(actv_Main.class, next(gallery)).setup().visible().get();
		idle();
		assertNotEquals(main.imagePaths.get(0), main.imagePaths.get(1));
		assertEquals(Color.GREEN, main.imageViews.get(0).getBitmap().getPixel(20, 20));
		assertEquals(Color.BLUE, main.imageViews.get(1).getBitmap().getPixel(20, 20));
	}

	@Test
	public void backButtonOpensWelcomeAndBackKeyLeaves() throws Exception {
		actv_gallery gallery = open(new Intent(), null, 7);
		// The Back button starts the welcome screen, while the system back key only finishes the
		// gallery.
		gallery.findViewById(R.id.gallery_btnBack).performClick();
		assertEquals(welcome.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
		gallery.onBackPressed();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void nextNeedsAPhotoAndTheStripHoldsSixOrOne() throws Exception {
		actv_gallery gallery = open(new Intent(), null, 7);
		// Next with nothing picked starts nothing and shows a toast.
		assertNull(next(gallery));
		assertEquals("Please select one photo at least.", ShadowToast.getTextOfLatestToast());
		// Seven taps fill the strip only up to its cap of six.
		tap(gallery, 0, 1, 2, 3, 4, 5, 6);
		assertEquals(6, strip(gallery).getChildCount());
		// Removing the first strip cell shifts the rest up, so photo 1 becomes the first
		// selection.
		strip(gallery).getChildAt(0).findViewById(R.id.item_gallery_selected_photo_btnRemove).performClick();
		assertEquals(5, strip(gallery).getChildCount());
		assertEquals("file://" + photos.get(1), gallery.selectedPaths.get(0));
		// With isSingle the second tap is ignored, so only photo 3 stays selected.
		actv_gallery single = open(new Intent().putExtra("isSingle", true), welcome.class, 7);
		tap(single, 3, 4);
		assertEquals(Arrays.asList("file://" + photos.get(3)), single.selectedPaths);
	}
}
