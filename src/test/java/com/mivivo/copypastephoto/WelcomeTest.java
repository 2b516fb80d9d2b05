/*
 * Drives the welcome launcher activity in Robolectric and checks what it shows and does. Its four
 * buttons must be visible, creating it must fill ImageUtils' size fields and make the saves
 * folder, each button must start its intent, and back must ask before finishing. Each test builds
 * its own activity with setup(), which runs create, start and resume before the checks.
 */
package com.mivivo.copypastephoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import evrimex.ImageUtils;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	@Test
	public void launcherOpensWithItsFourButtons() {
		welcome activity = Robolectric.buildActivity(welcome.class).setup().get();
		int[] ids = { R.id.Start_bt, R.id.sticker_bt, R.id.rate_bt, R.id.sharefacebook_bt };
		for (int id : ids)
			assertTrue(((Button) activity.findViewById(id)).isShown());
		assertEquals("Start", ((Button) activity.findViewById(R.id.Start_bt)).getText().toString());
	}

	@Test
	public void onCreateSetsSizesAndMakesFolders() {
		// Points the folders at a fresh root, so the isDirectory check later can only pass if
		// creating the activity made the Saved folder.
		File root = new File(Environment.getExternalStorageDirectory(), "w-h5");
		ImageUtils.externalRoot = root.getPath();
		ImageUtils.savesDir = new File(root, "Saved").getPath() + File.separator;
		// Zeroing both fields first means the equality checks below prove that onCreate wrote
		// them.
		ImageUtils.maxWidth = ImageUtils.screenWidth = 0;
		DisplayMetrics m = Robolectric.buildActivity(welcome.class).setup().get().getResources().getDisplayMetrics();
		assertTrue(new File(ImageUtils.savesDir).isDirectory());
		assertEquals(m.widthPixels, ImageUtils.maxWidth);
		assertEquals(m.heightPixels, ImageUtils.maxHeight);
		// screenWidth must end up equal to maxWidth, which was just checked against the display
		// width.
		assertEquals(ImageUtils.maxWidth, ImageUtils.screenWidth);
	}

	/**
	 * Returns the next intent the shadow recorded as started, or null if none was started since
	 * the last call, so each call consumes at most one intent.
	 */
	private static Intent click(welcome activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsStartTheirIntents() {
		welcome a = Robolectric.buildActivity(welcome.class).setup().get();
		assertEquals(actv_gallery.class.getName(), click(a, R.id.Start_bt).getComponent().getClassName());
		assertEquals("market://details?id=" + a.getPackageName(), click(a, R.id.rate_bt).getDataString());
		assertEquals("market://search?q=pub:Example Studio", click(a, R.id.sticker_bt).getDataString());
		// The share button wraps its share intent in a chooser, so the shared text is read from
		// the chooser's EXTRA_INTENT.
		Intent chooser = click(a, R.id.sharefacebook_bt);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=" + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
		// No store app: the store buttons start nothing and don't crash.
		shadowOf(a.getApplication()).checkActivities(true);
		assertNull(click(a, R.id.rate_bt));
		assertNull(click(a, R.id.sticker_bt));
	}

	@Test
	public void backAsksBeforeLeaving() {
		welcome activity = Robolectric.buildActivity(welcome.class).setup().get();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the app?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work queued by the click, so isFinishing reflects the
		// button that was pressed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
