/*
 * Shows chosen photo file paths as thumbnails, each with a remove button. Bitmaps are loaded by
 * ImageUtils.loadBitmap at 70 dp per side, and row views are cached in a SelectedPhotoHolder tag.
 * Pressing a row's remove button deletes that entry from the paths list and tells the list to
 * rebind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

import evrimex.ImageUtils;

public final class SelectedPhotoAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible and held as the caller's own list, so removals made here change that list
	 * too.
	 */
	ArrayList paths;
	private int thumbSize = ImageUtils.dpToPx(70.0F);
	public SelectedPhotoAdapter(Context context, ArrayList paths) {
		this.context = context;
		this.paths = paths;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
    public final int getCount() {
	    return paths.size();
    }

	@Override
    public final Object getItem(int position) {
	    return (String)paths.get(position);
    }

	@Override
    public final long getItemId(int position) {
	    return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		SelectedPhotoHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery_photo_selected, null);
            holder = new SelectedPhotoHolder();
            holder.imageView = (ImageView)convertView.findViewById(R.id.item_gallery_selected_photo_imgview);
            holder.imageView.setScaleType(ScaleType.FIT_XY);
            holder.removeButton = (ImageButton)convertView.findViewById(R.id.item_gallery_selected_photo_btnRemove);
            convertView.setTag(holder);
        } else holder = (SelectedPhotoHolder)convertView.getTag();
        // Rebound on every call so a recycled row removes its current position
        holder.removeButton.setOnClickListener(new RemoveClickListener(position));
        holder.imageView.setImageBitmap(ImageUtils.loadBitmap((String)paths.get(position), thumbSize, thumbSize));
		return convertView;
    }

	private class RemoveClickListener implements OnClickListener {
		private final int position;
		RemoveClickListener(int position) {
			this.position = position;
		}
		
		@Override
        public final void onClick(View v) {
			// Removes by index and shifts later paths down. For example, removing 1 from [a, b, c]
			// leaves [a, c]. The following notifyDataSetChanged rebinds the rows, so each listener
			// is recreated for its new position.
			paths.remove(position);
			SelectedPhotoAdapter.this.notifyDataSetChanged();
        }
	}
}
