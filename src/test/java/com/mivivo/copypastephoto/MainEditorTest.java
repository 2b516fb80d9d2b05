/*
 * Robolectric tests that drive the collage editor activity actv_Main from start to finish. setUp
 * writes three solid-colour PNGs, and start opens the editor with the file URIs of the first few.
 * Each test clicks buttons, picks rows in popups, or hands back a result as if a launched child
 * activity had returned it, then checks slot bitmaps, thumbnails, the layout tree, margins and
 * files. Every helper ends with a main-looper drain so that posted work has run before the next
 * assertion. State is shared through static ImageUtils fields, which is why setUp resets
 * enableDrag.
 */
package com.mivivo.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.View_MyView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainEditorTest {
	/**
	 * Opaque red, green and blue, one per test photo, so a slot whose pixel equals COLORS[i] is
	 * showing photo i.
	 */
	private static final int[] COLORS = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF };
	/**
	 * File URIs of the written photos in COLORS order; JUnit makes a new instance per test, so
	 * setUp always fills it from empty.
	 */
	private final ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Holds the most recently started editor; start overwrites it, and it is used to re-create the
	 * activity as on rotation.
	 */
	private ActivityController<actv_Main> controller;

	@Before
	public void setUp() throws Exception {
		TestFiles.setUp();
		// Selecting a photo turns this static flag on, so it is cleared here to keep one test's
		// value from reaching the next.
		ImageUtils.enableDrag = false;
		// AsyncTask background work now runs synchronously on the calling thread, so draining the
		// main looper is enough for a task to finish.
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
		for (int i = 0; i < COLORS.length; i++)
			paths.add("file://" + TestFiles.writeImage(new File(TestFiles.picturesDir(), "a/p" + i + ".png"), 300 + 10 * i, 200, COLORS[i]).getAbsolutePath());
	}

	/**
	 * Runs every task queued on the paused main looper, including layout passes and posted
	 * callbacks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sends the first photos paths as the "data" extra, then creates, starts, resumes and shows
	 * the activity; photos above paths.size() makes subList throw.
	 */
	private actv_Main start(int photos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), actv_Main.class);
		intent.putStringArrayListExtra("data", new ArrayList<String>(paths.subList(0, photos)));
		controller = Robolectric.buildActivity(actv_Main.class, intent).setup().visible();
		idle();
		return controller.get();
	}

	/**
	 * performClick runs the listener at once, and the drain afterwards lets anything it posted
	 * finish.
	 */
	private static void click(actv_Main activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Reads the popup the application showed last, so it must directly follow the click that
	 * opened it; position must be a laid-out row because its child view is passed.
	 */
	private static void pickInPopup(int listId, int position) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AdapterView<?> list = (AdapterView<?>) popup.getContentView().findViewById(listId);
		list.performItemClick(list.getChildAt(position), position, position);
		idle();
	}

	/**
	 * The row view passed is null, so this works only while the list's click handling ignores that
	 * argument.
	 */
	private static void select(actv_Main activity, int position) {
		activity.photoList.performItemClick(null, position, position);
		idle();
	}

	private static ViewGroup root(actv_Main activity) {
		// The collage tree is the first child of contentLayout, and its type and child count
		// reflect the chosen layout.
		return (ViewGroup) ((ViewGroup) activity.contentLayout).getChildAt(0);
	}

	@Test
	public void slotsShowThePickedPhotos() {
		actv_Main activity = start(3);
		// One view per slot and one thumbnail per photo.
		assertEquals(3, activity.imageViews.size());
		assertEquals(3, activity.galleryItems.size());
		for (int i = 0; i < 3; i++) {
			assertTrue(activity.imageViews.get(i).isFramed());
			assertEquals("frag_frame_part_" + i, activity.imageViews.get(i).getTag());
			// (20, 20) lies inside every test photo, so this pixel identifies which file filled
			// the slot.
			assertEquals(COLORS[i], activity.imageViews.get(i).getBitmap().getPixel(20, 20));
		}
		// layout 23: three tiles side by side
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) root(activity)).getOrientation());
		assertEquals(3, root(activity).getChildCount());
		// re-created, as on rotation, the collage is built again
		activity = controller.recreate().get();
		idle();
		assertEquals(3, activity.imageViews.size());
		assertEquals(COLORS[2], activity.imageViews.get(2).getBitmap().getPixel(20, 20));
	}

	@Test
	public void selectingAPhotoShowsTheEditPanel() {
		actv_Main activity = start(2);
		// Selecting slot 1 is what sets the shared drag flag that setUp cleared.
		select(activity, 1);
		assertEquals(View.VISIBLE, activity.editPanel.getVisibility());
		assertEquals(activity.imageViews.get(1), activity.selectedView);
		assertTrue(ImageUtils.enableDrag);
		click(activity, R.id.main_btn_func_hide);
		assertEquals(View.GONE, activity.editPanel.getVisibility());
	}

	@Test
	public void layoutPopupAndLayoutScreenApplyTheirLayout() {
		actv_Main activity = start(3);
		click(activity, R.id.main_btn_scroll_grid);
		// position 4 of the 3-photo range is layout 27: two tiles, the first split in two
		pickInPopup(R.id.view_popup_horizontal_listview, 4);
		// Layout 27's root holds two tiles, and the first of these has two slots, yet all three
		// photos still get a view.
		assertEquals(2, root(activity).getChildCount());
		assertEquals(2, ((ViewGroup) root(activity).getChildAt(0)).getChildCount());
		assertEquals(3, activity.imageViews.size());

		// A long click opens the full layout grid activity instead of the popup; its "index"
		// result is delivered by hand below.
		activity.findViewById(R.id.main_btn_scroll_grid).performLongClick();
		ShadowActivity.IntentForResult grid = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(actv_grid.class.getName(), grid.intent.getComponent().getClassName());
		// grid index 8 is layout 15: a full page photo with a floating corner photo
		shadowOf(activity).receiveResult(grid.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("index", 8));
		idle();
		assertTrue(root(activity) instanceof RelativeLayout);
		assertEquals(2, root(activity).getChildCount());

		// one photo is offered the one-slot layout f1 alone
		actv_Main single = start(1);
		select(single, 0);
		click(single, R.id.main_btn_scroll_grid);
		AdapterView<?> list = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.view_popup_horizontal_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(R.drawable.f1, list.getAdapter().getItem(0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// two fingers on the new slot before its photo has loaded do nothing
		CustomViewFragment slot = null;
		// Runs main-looper tasks one at a time, at most 50, stopping once slot 0's fragment has a
		// container but no canvasView yet; a full idle would load the photo and skip the state
		// under test.
		for (int i = 0; i < 50 && (slot == null || slot.container == null || slot.canvasView != null); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			slot = (CustomViewFragment) single.getFragmentManager().findFragmentByTag("frag_frame_part_0");
		}
		assertNull(slot.canvasView);
		touch(slot.container, MotionEvent.ACTION_DOWN, 5, 5);
		pinch(slot.container, 5, 5, 60, 90);
		idle();
		// The layout is unchanged and the photo still loads afterwards, so the early pinch had no
		// effect.
		assertEquals(1, root(single).getChildCount());
		assertEquals(COLORS[0], single.imageViews.get(0).getBitmap().getPixel(20, 20));
	}

	@Test
	public void backgroundIsAColourAPatternOrAPicture() {
		actv_Main activity = start(2);
		click(activity, R.id.main_btn_scroll_background);
		// pattern row 0 turns to the palette, whose colour 1 is #FFBF00
		pickInPopup(R.id.background_lv_pattern, 0);
		// each swatch shows its own colour
		AdapterView<?> palette = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.background_lv_color);
		// getChildCount counts only laid-out rows, so only the visible swatches are compared.
		for (int i = 0; i < palette.getChildCount(); i++) {
			GradientDrawable swatch = (GradientDrawable) palette.getChildAt(i).findViewById(R.id.item_color_view).getBackground();
			// Each adapter item is a colour string, which is compared with the swatch
			// GradientDrawable's fill.
			assertEquals(Color.parseColor((String) palette.getItemAtPosition(i)), swatch.getColor().getDefaultColor());
		}
		pickInPopup(R.id.background_lv_color, 1);
		assertEquals(0xFFFFBF00, ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());

		click(activity, R.id.main_btn_scroll_background);
		// Pattern row 1 sets a bitmap background, sized to the width of mainLayout.
		pickInPopup(R.id.background_lv_pattern, 1);
		Bitmap pattern = ((BitmapDrawable) activity.backgroundLayout.getBackground()).getBitmap();
		assertEquals(activity.mainLayout.getWidth(), pattern.getWidth());

		activity.findViewById(R.id.main_btn_scroll_background).performLongClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(actv_background_image.class.getName(), picker.intent.getComponent().getClassName());
		// The result intent below is empty, so the check proves that the editor takes the
		// background from this shared field.
		ImageUtils.placeholder = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent());
		idle();
		assertEquals(ImageUtils.placeholder, ((BitmapDrawable) activity.backgroundLayout.getBackground()).getBitmap());
	}

	@Test
	public void frameOverlayAndBorders() {
		actv_Main activity = start(2);
		click(activity, R.id.main_btn_scroll_frame);
		// Frame 0 sets frameImage, while overlayLayout stays the last child of mainLayout and so
		// draws on top.
		pickInPopup(R.id.view_popup_horizontal_listview, 0);
		assertNotNull(activity.frameImage.getDrawable());
		assertEquals(activity.overlayLayout, activity.mainLayout.getChildAt(activity.mainLayout.getChildCount() - 1));

		click(activity, R.id.main_btn_scroll_border);
		View border = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((SeekBar) border.findViewById(R.id.border_seek_padding)).setProgress(20);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.contentLayout.getLayoutParams();
		assertEquals(20, lp.leftMargin);
		((SeekBar) border.findViewById(R.id.border_seek_margin)).setProgress(30);
		// the sides take the margin, top and bottom move by the change
		assertEquals(30, lp.leftMargin);
		assertEquals(30, lp.topMargin);
		((SeekBar) border.findViewById(R.id.border_seek_radius)).setProgress(12);
		// The radius progress lands in the shared ImageUtils.tempY.
		assertEquals(12, ImageUtils.tempY);
	}

	@Test
	public void stickerAndTextAreFreeImagesThatMoveAndZoom() {
		actv_Main activity = start(2);
		click(activity, R.id.main_btn_scroll_sticker);
		ShadowActivity.IntentForResult sticker = shadowOf(activity).getNextStartedActivityForResult();
		// The sticker picker is started with request code 5.
		assertEquals(5, sticker.requestCode);
		shadowOf(activity).receiveResult(sticker.intent, android.app.Activity.RESULT_OK,
				new Intent().putExtra("path", "file://" + paths.get(2).substring(7)));
		idle();
		// The sticker is inserted at index 0, ahead of the two framed slots, and becomes the first
		// child of the overlay.
		assertEquals(3, activity.imageViews.size());
		View_MyView free = activity.imageViews.get(0);
		assertFalse(free.isFramed());
		assertEquals(free, activity.overlayLayout.getChildAt(0));

		click(activity, R.id.main_btn_scroll_text);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's text field has no id available here, so it is found by searching the
		// dialog's view tree.
		EditText input = findEditText(dialog.getWindow().getDecorView());
		input.setText("Hello");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The text becomes a fourth image view and the second free image on the overlay.
		assertEquals(4, activity.imageViews.size());
		assertEquals(2, activity.overlayLayout.getChildCount());

		int[] at = new int[2];
		// The touches below use screen coordinates 5 pixels inside the view; moving 20 right and
		// 10 down must shift leftMargin by exactly 20.
		free.getLocationOnScreen(at);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) free.getLayoutParams();
		int left = lp.leftMargin;
		touch(free, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
		touch(free, MotionEvent.ACTION_MOVE, at[0] + 25, at[1] + 15);
		assertEquals(left + 20, lp.leftMargin);
		int width = free.getBitmap().getWidth();
		// The fingers start 50 apart (10 to 60) and end 100 apart (10 to 110), a ratio of 2, so
		// the bitmap width should double.
		pinch(free, 10, 10, 60, 110);
		assertEquals(width * 2, free.getBitmap().getWidth());
	}

	/**
	 * Depth-first search that returns the first EditText found, or null.
	 */
	private static EditText findEditText(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private static void touch(View view, int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		// Single-pointer event with equal down and event times and no meta state; the event is not
		// recycled.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	/**
	 * A second finger goes down at (from, y) and moves to (to, y) while the first stays at (x, y).
	 */
	private static void pinch(View view, float x, float y, float from, float to) {
		long time = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] pointers = { pointer(0), pointer(1) };
		// The action carries pointer index 1 in its index bits, so the second finger is the one
		// going down; the remaining arguments are meta state 0, button state 0, precision 1 and 1,
		// then device, edge flags, source and flags all 0.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pointers,
				coords(x, y, from, y), 0, 0, 1, 1, 0, 0, 0, 0));
		// A move with both pointers, in which only the second one's x changes.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 2, pointers,
				coords(x, y, to, y), 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Distinct ids (0 and 1) let the view match each finger across the two events.
	 */
	private static MotionEvent.PointerProperties pointer(int id) {
		MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
		properties.id = id;
		return properties;
	}

	private static MotionEvent.PointerCoords[] coords(float x0, float y0, float x1, float y1) {
		MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
		first.x = x0;
		first.y = y0;
		second.x = x1;
		second.y = y1;
		return new MotionEvent.PointerCoords[] { first, second };
	}

	@Test
	public void effectAndChangeGoThroughTheSelectedSlot() throws Exception {
		actv_Main activity = start(2);
		select(activity, 1);
		click(activity, R.id.main_btn_func_effect);
		ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(actv_imageEditor.class.getName(), editor.intent.getComponent().getClassName());
		// Builds the effect editor from the intent actv_Main sent, so it opens the photo from
		// selected slot 1.
		actv_imageEditor effect = Robolectric.buildActivity(actv_imageEditor.class, editor.intent).setup().get();
		// With the direct executor, the filter's background step runs here and the drain delivers
		// its result.
		new ImageFilterTask(effect).execute(new String[] { "Invert" });
		idle();
		effect.findViewById(R.id.effect_btnSave).performClick();
		// Returns the editor's own result code and intent to actv_Main, as the system would.
		shadowOf(activity).receiveResult(editor.intent, shadowOf(effect).getResultCode(), shadowOf(effect).getResultIntent());
		idle();
		// green inverted; the thumbnail and, after another layout, the slot keep the edited photo
		assertEquals(0xFFFF00FF, activity.imageViews.get(1).getBitmap().getPixel(20, 20));
		assertEquals(0xFFFF00FF, activity.galleryItems.get(1).getPixel(5, 5));
		click(activity, R.id.main_btn_scroll_grid);
		// A new layout rebuilds the slots, and slot 1 must still show the edited bitmap.
		pickInPopup(R.id.view_popup_horizontal_listview, 1);
		assertEquals(0xFFFF00FF, activity.imageViews.get(1).getBitmap().getPixel(20, 20));

		select(activity, 0);
		// Change opens the gallery; the single path it returns replaces imagePaths entry 0 of the
		// selected slot.
		click(activity, R.id.main_btn_func_change);
		ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(actv_gallery.class.getName(), gallery.intent.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(paths.get(2));
		shadowOf(activity).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
		idle();
		assertEquals(paths.get(2), activity.imagePaths.get(0));
		assertEquals(COLORS[2], activity.imageViews.get(0).getBitmap().getPixel(20, 20));
	}

	/**
	 * Presses a button on the latest dialog; a chain of dialogs needs one call per dialog.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void deletingPhotosAndTheLastOneResets() {
		actv_Main activity = start(2);
		select(activity, 0);
		click(activity, R.id.main_btn_func_delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, activity.imageCount);
		assertEquals(paths.get(1), activity.imagePaths.get(0));
		assertEquals(1, activity.imageViews.size());

		select(activity, 0);
		click(activity, R.id.main_btn_func_delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Deleting the last photo brings up a second confirmation, and accepting it empties every
		// list.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, activity.imageViews.size());
		assertEquals(0, activity.galleryItems.size());
		assertEquals(0, activity.imagePaths.size());
	}

	@Test
	public void draggingAThumbnailSwapsTheTwoPhotos() {
		actv_Main activity = start(2);
		View first = activity.photoList.getChildAt(0), second = activity.photoList.getChildAt(1);
		// The handle view in a row starts a drag when touched.
		View handle = first.findViewById(R.id.item_layers_imgDelete);
		int[] list = new int[2], from = new int[2], to = new int[2];
		activity.photoList.getLocationOnScreen(list);
		handle.getLocationOnScreen(from);
		second.getLocationOnScreen(to);
		// List-relative coordinates 5 pixels inside the first row's handle; the move and release
		// land 10 pixels into the second row.
		float x = from[0] - list[0] + 5, y = from[1] - list[1] + 5;
		touch(activity.photoList, MotionEvent.ACTION_DOWN, x, y);
		touch(activity.photoList, MotionEvent.ACTION_MOVE, x, to[1] - list[1] + 10);
		touch(activity.photoList, MotionEvent.ACTION_UP, x, to[1] - list[1] + 10);
		idle();
		// Paths, slot images and thumbnails are all swapped.
		assertEquals(paths.get(1), activity.imagePaths.get(0));
		assertEquals(paths.get(0), activity.imagePaths.get(1));
		assertEquals(COLORS[1], activity.imageViews.get(0).getBitmap().getPixel(20, 20));
		assertEquals(COLORS[0], activity.galleryItems.get(1).getPixel(5, 5));

		// in a scrolled list, a tap and a cancelled drag take the floating copy away and restore
		// the touched row
		paths.addAll(paths);
		actv_Main scrolled = start(6);
		scrolled.photoList.setSelection(5);
		idle();
		// Row 1 is now first visible, so child 0 below is adapter position 1, not 0.
		assertEquals(1, scrolled.photoList.getFirstVisiblePosition());
		// The floating drag copy is its own window, so the window manager's view count shows
		// whether it is on screen.
		ShadowWindowManagerImpl windows = Shadow.extract(scrolled.getSystemService(Context.WINDOW_SERVICE));
		int shown = windows.getViews().size();
		int[] ends = { MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL };
		for (int end : ends) {
			View row = scrolled.photoList.getChildAt(0);
			row.findViewById(R.id.item_layers_imgDelete).getLocationOnScreen(from);
			scrolled.photoList.getLocationOnScreen(list);
			touch(scrolled.photoList, MotionEvent.ACTION_DOWN, from[0] - list[0] + 5, from[1] - list[1] + 5);
			// Touching a handle adds exactly one window.
			assertEquals(shown + 1, windows.getViews().size());
			touch(scrolled.photoList, end, from[0] - list[0] + 5, from[1] - list[1] + 5);
			idle();
			assertEquals(shown, windows.getViews().size());
			// After the tap or cancel, the floating window is gone and the row's background is
			// back to colour 0.
			assertEquals(0, ((ColorDrawable) row.getBackground()).getColor());
		}
	}

	@Test
	public void saveOpensTheResultAndBackAsksToLeave() {
		actv_Main activity = start(2);
		click(activity, R.id.main_btn_scroll_save);
		assertEquals(actv_saveResult.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Save renders mainLayout into tempPngFile at its own width before opening the result
		// screen.
		Bitmap saved = ImageUtils.decodeFile(ImageUtils.tempPngFile, 0, 0);
		assertEquals(activity.mainLayout.getWidth(), saved.getWidth());

		activity.onBackPressed();
		idle();
		// Back asks first; the negative answer keeps the editor open.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		// Leaving also deletes the temporary PNG.
		assertFalse(new File(ImageUtils.tempPngFile).exists());
	}

	@Test
	public void galleryButtonAddsPhotos() {
		actv_Main activity = start(2);
		click(activity, R.id.main_btn_scroll_gallery);
		ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		// The gallery opens in multi-select with the current paths preselected; appending a third
		// path and returning adds a photo and a third tile.
		assertFalse(gallery.intent.getBooleanExtra("isSingle", true));
		ArrayList<String> picked = gallery.intent.getStringArrayListExtra("selected_paths");
		assertEquals(paths.subList(0, 2), picked);
		picked.add(paths.get(2));
		shadowOf(activity).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
		idle();
		assertEquals(3, activity.imageCount);
		assertEquals(3, activity.imageViews.size());
		assertEquals(3, root(activity).getChildCount());
	}
}
