/*
 * Presents MediaStore image ids as a grid of square thumbnails. Each row has a select button and
 * an image view, both cached in a GalleryHolder tag. Thumbnails are fetched from the content
 * resolver by id inside getView. Touching any select button sets the shared ImageUtils.hasFrames
 * flag and lets the touch continue to normal handling.
 */
package app.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore.Images;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.View_SquareImageView;

public final class GalleryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * A single listener instance is shared by every row's select button.
	 */
	private OnTouchListener touchListener = new GalleryTouchListener();
	private LayoutInflater inflater;
	private ContentResolver resolver;
	/**
	 * Elements must be Integer ids, because getImageId casts each one.
	 */
	private ArrayList imageIds;
	private ArrayList paths;
	public GalleryAdapter(Context context, ArrayList imageIds, ArrayList paths) {
		this.context = context;
		this.paths = paths;
		this.imageIds = imageIds;
		resolver = context.getContentResolver();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private Integer getImageId(int position) { return (Integer)imageIds.get(position); }
	
	@Override
    public final int getCount() {
		return imageIds.size();
    }

	@Override
    public final Object getItem(int position) {
		return getImageId(position);
    }

	@Override
    public final long getItemId(int position) {
		return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryHolder holder;
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery, null);
            holder = new GalleryHolder();
            holder.selectButton = (View_SquareImageView)convertView.findViewById(R.id.item_gallery_btnShow);
            holder.imageView = (View_SquareImageView)convertView.findViewById(R.id.item_gallery_imgview);
            holder.selectButton.setOnTouchListener(touchListener);
			// Set only when the row is first inflated, so a recycled row keeps the position it was
			// created for.
			holder.selectButton.setTag(position);
            convertView.setTag(holder);
		} else holder = (GalleryHolder)convertView.getTag();
		
		// The Integer id widens to the long id that getThumbnail takes, and the bitmap is decoded
		// on every bind.
		Bitmap bmp = Images.Thumbnails.getThumbnail(resolver, getImageId(position), Images.Thumbnails.MINI_KIND, null);
		holder.imageView.setImageBitmap(bmp);
		return convertView;
    }

	private class GalleryTouchListener implements OnTouchListener {
		@Override
        public final boolean onTouch(View v, MotionEvent event) {
			// Setting the flag happens on every touch event, down, move and up alike.
			ImageUtils.hasFrames = true;
			// Returning false leaves the event unconsumed, so the button's own press and click
			// handling still run.
			return false;
        }
	}
}
