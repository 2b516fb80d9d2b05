package com.mivivo.copypastephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
