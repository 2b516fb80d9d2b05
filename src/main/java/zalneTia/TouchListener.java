/*
 * Touch handler for layer rows that clears the shared ImageUtils flags on every touch and sets
 * hasChanged again only for the delete icon.
 */
package zalneTia;

import android.view.MotionEvent;
import android.view.View;

import com.mivivo.copypastephoto.R;

import evrimex.ImageUtils;

final class TouchListener implements View.OnTouchListener {
	final DragItemAdapter adapter;

	TouchListener(DragItemAdapter adapter) {
		this.adapter = adapter;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		int id = view.getId();
		ImageUtils.autoSave = false;
		ImageUtils.showGrid = false;
		ImageUtils.hasChanged = false;
		if (id == R.id.item_layers_imgDelete) {
			ImageUtils.hasChanged = true;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}
}
