/*
 * Checks the trees that PageLayoutBuilder returns for each layout number by counting their leaf
 * photo slots and by reading flags and params on their items.
 */
package evrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageLayoutBuilderTest {
	/**
	 * Recursively counts the leaves, each of which holds one photo.
	 */
	private static int slots(LayoutItem item) {
		if (item.isLeaf())
			return 1;
		int count = 0;
		for (Object child : item.getItems())
			count += slots((LayoutItem) child);
		return count;
	}

	@Test
	public void eachRangeHoldsItsNumberOfPhotos() {
		PageLayoutBuilder builder = new PageLayoutBuilder();
		// Each row is {first, last, slots}, so every layout from first to last must hold that many
		// photos; for example, layouts 23 through 36 hold three.
		int[][] ranges = { { 1, 1, 1 }, { 2, 22, 2 }, { 23, 36, 3 }, { 37, 55, 4 }, { 56, 64, 5 }, { 65, 70, 6 } };
		for (int[] range : ranges)
			for (int n = range[0]; n <= range[1]; n++)
				assertEquals("layout " + n, range[2], slots(builder.buildLayout(n)));
	}

	@Test
	public void orientationAndFloatingLayouts() {
		PageLayoutBuilder builder = new PageLayoutBuilder();
		assertTrue(builder.buildLayout(3).isVisible());
		assertFalse(builder.buildLayout(5).isVisible());
		assertTrue(builder.buildLayout(3).isSelected());
		// 15-22 float a second photo over a full page one
		assertFalse(builder.buildLayout(15).isSelected());
		// A width of -1 is MATCH_PARENT, so the first child of layout 15 fills the whole page.
		assertEquals(-1, ((LayoutItem) builder.buildLayout(15).getItems().get(0)).getParams().width);
	}
}
