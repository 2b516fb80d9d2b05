/*
 * Checks that, for each of four styles, c_2's first child is a disabled button with a background
 * and a fixed size.
 */
package com.google.android.gms.plus;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class PlusButtonTest {
	@Test
	public void disabledButtonSizedByStyle() {
		// These are pixel sizes at hdpi, where the density is 1.5, so 36 by 21 here is 24 by 14
		// dp.
		int[][] sizes = { { 36, 21 }, { 48, 30 }, { 75, 30 }, { 57, 36 } };
		for (int style = 0; style < 4; style++) {
			View button = new c_2(RuntimeEnvironment.getApplication(), style).getChildAt(0);
			assertFalse(button.isEnabled());
			assertNotNull(button.getBackground());
			assertEquals(sizes[style][0], button.getLayoutParams().width);
			assertEquals(sizes[style][1], button.getLayoutParams().height);
		}
	}
}
