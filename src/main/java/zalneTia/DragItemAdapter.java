/*
 * Backs a list of layer thumbnails with the caller's ArrayList of bitmaps: each row shows one
 * bitmap, and a move swaps two entries in place. Each row puts one shared TouchListener on its
 * image and on its delete icon, and that listener sets the ImageUtils.hasChanged flag that
 * DragNDropListView checks before handling a drag.
 */
package zalneTia;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

public final class DragItemAdapter extends BaseAdapter implements OnItemMoveListener, Draggable {
	private LayoutInflater inflater;
	private ArrayList bitmaps;
	private int imageViewId;
	private int layoutId;
	/**
	 * One instance is shared by every row and by both views in each row.
	 */
	private View.OnTouchListener touchListener = new TouchListener(this);

	/**
	 * The DragItemAdapter class supplies the layer bitmaps shown in the
	 * listView and swaps them when an item is moved.
	 */
	public DragItemAdapter(Context context,ArrayList bitmaps) {
		this.inflater = LayoutInflater.from(context);
		this.imageViewId = R.id.item_layers_imgview;
		this.layoutId = R.layout.item_layer;
		this.bitmaps = bitmaps;
	}

	public final void onItemMove(int from, int to) {
		// This is a swap, not a shift: moving 0 to 2 in [A, B, C] gives [C, B, A], not [B, C, A].
		// The caller holds the same list and sees the change, and an index out of range throws.
		Bitmap fromBitmap = (Bitmap) this.bitmaps.get(from);
		this.bitmaps.set(from, (Bitmap) this.bitmaps.get(to));
		this.bitmaps.set(to, fromBitmap);
	}

	public final int getCount() {
		return this.bitmaps.size();
	}

	public final Object getItem(int position) {
		return (Bitmap) this.bitmaps.get(position);
	}

	public final long getItemId(int position) {
		// Ids are positions, so an item's id changes when it is swapped.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call, and convertView is never reused.
		View view = this.inflater.inflate(this.layoutId, null);
		if ((this.bitmaps.size() > 0) && (position >= 0)) {
			ImageView imgLayer = (ImageView) view
					.findViewById(imageViewId);
			imgLayer.setAdjustViewBounds(true);
			imgLayer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			Bitmap b = (Bitmap) bitmaps.get(position);

			imgLayer.setImageBitmap(b);
			imgLayer.setOnTouchListener(touchListener);
			
			ImageView deleteBtn = (ImageView) view
					.findViewById(R.id.item_layers_imgDelete);
			deleteBtn.setOnTouchListener(touchListener);

		}
		return view;
	}
}
