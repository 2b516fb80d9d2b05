/*
 * Shows a list of drawable resource ids as square images. Each one is decoded by
 * ImageUtils.decodeResource at a fixed pixel size derived from the dp size given to the
 * constructor. The image view is stored as the row's tag, and its FIT_XY scale type is set once,
 * when the row is inflated.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.View_SquareImageView;

public final class ImageOnlyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList photoIds;
	private View sampleView;
	private int imageSize = 0;
	public ImageOnlyAdapter(Context context, ArrayList photoIds, int imageSize) {
		this.context = context;
		this.photoIds = photoIds;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sampleView = inflater.inflate(R.layout.item_image_only, null);
		// The constructor's size argument is in dp. It is converted once through ImageUtils.dpToPx
		// and then used as both decode width and height.
		this.imageSize = ImageUtils.dpToPx(imageSize);
	}
	
	@Override
	public final int getCount() {
		return photoIds.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return photoIds.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View_SquareImageView imageView;
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_only, null);
			imageView = (View_SquareImageView)convertView.findViewById(R.id.item_image_only_imgview);
			imageView.setScaleType(ScaleType.FIT_XY);
			convertView.setTag(imageView);
		} else imageView = (View_SquareImageView)convertView.getTag();
		// Elements must be Integer resource ids. A fresh bitmap is decoded on every bind, recycled
		// rows included.
		Bitmap bitmap = ImageUtils.decodeResource(((Integer)photoIds.get(position)).intValue(), imageSize, imageSize);
		imageView.setImageBitmap(bitmap);
		return convertView;
	}
}
