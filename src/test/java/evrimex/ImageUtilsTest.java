/*
 * Checks ImageUtils' decoding and loading against real PNG files written to the host's external
 * storage. Native graphics mode makes the decoded sizes real, so the tests can compare them.
 */
package evrimex;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
	/**
	 * Writes a blank 400x300 PNG under the given name and returns its path; every size check below
	 * starts from that size.
	 */
	private static String png(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	private static void assertSize(int width, int height, Bitmap bitmap) {
		assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
	}

	@Test
	public void decodingScalesDownTowardsTheRequestedSize() throws Exception {
		String path = png("a.png");
		// The expected sizes pin the rule: asked for 100x100, the 400x300 file comes back at half
		// size, 200x150, not smaller than the request. Asking for 0x0 leaves it at full size, and
		// decodeStream with 100 gives 100x75.
		assertSize(200, 150, ImageUtils.decodeFile(path, 100, 100));
		assertSize(400, 300, ImageUtils.decodeFile(path, 0, 0));
		assertSize(100, 75, ImageUtils.decodeStream(new FileInputStream(path), 100));
	}

	@Test
	public void loadBitmapReadsEachUriForm() throws Exception {
		ImageUtils.init(RuntimeEnvironment.getApplication());
		String path = png("b.png");
		assertSize(200, 150, ImageUtils.loadBitmap("file://" + path, 100, 100));
		assertSize(400, 300, ImageUtils.loadBitmap(path, 0, 0));
		// Uses the first file listed in the stickers/hat assets folder, so the test holds whatever
		// that folder contains.
		String hat = RuntimeEnvironment.getApplication().getAssets().list("stickers/hat")[0];
		assertNotNull(ImageUtils.loadBitmap("assets://stickers/hat/" + hat, 0, 0));
		// A missing asset and a missing file both give null rather than throwing.
		assertNull(ImageUtils.loadBitmap("assets://stickers/none.png", 0, 0));
		assertNull(ImageUtils.loadBitmap(path + "x", 0, 0));
	}

	@Test
	public void deleteTempFileRemovesIt() throws Exception {
		ImageUtils.tempPngFile = png("temp.png");
		ImageUtils.deleteTempFile();
		assertFalse(new File(ImageUtils.tempPngFile).exists());
	}
}
