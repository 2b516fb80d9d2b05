/*
 * Draws View_MyRelativeLayout into a 40x40 bitmap in native graphics mode and checks that its
 * centre shows the fill colour that was set.
 */
package evrimex;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class View_MyRelativeLayoutTest {
	@Test
	public void fillColourIsPainted() {
		View_MyRelativeLayout layout = new View_MyRelativeLayout(RuntimeEnvironment.getApplication());
		layout.setFillColor(Color.RED);
		// Measure and layout give the view its 40x40 size; without them it would have zero size
		// and draw nothing.
		int size = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY);
		layout.measure(size, size);
		layout.layout(0, 0, 40, 40);
		Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(drawn));
		// Reads the centre pixel, away from any edge.
		assertEquals(Color.RED, drawn.getPixel(20, 20));
	}
}
