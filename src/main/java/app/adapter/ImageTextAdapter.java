/*
 * Lists LabelCount items as rows that pair an image with a text label. Rows are inflated through
 * the activity's layout inflater, and their views are cached in an ImageTextHolder tag. For each
 * item, the count value is used as the image resource id and the label as the text.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

import evrimex.LabelCount;

public final class ImageTextAdapter extends BaseAdapter {
	/**
	 * This empty list is replaced by the constructor argument. The argument is kept as the same
	 * reference, so changes made by the caller show after notifyDataSetChanged.
	 */
	private ArrayList items = new ArrayList();
	private Activity activity;
	public ImageTextAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	private LabelCount getItemAt(int position) { return (LabelCount)items.get(position); }
	
	@Override
    public final int getCount() {
	    return items.size();
    }

	@Override
    public final Object getItem(int position) {
	    return getItemAt(position);
    }

	@Override
    public final long getItemId(int position) {
	    return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		if(convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_image_with_text, null);
            holder = new ImageTextHolder();
            holder.imageView = (ImageView)convertView.findViewById(R.id.item_image_with_text_imgview);
            holder.textView = (TextView)convertView.findViewById(R.id.item_image_with_text_txtview);
            convertView.setTag(holder);
		} else holder = (ImageTextHolder)convertView.getTag();
		
		// The count value is passed as a drawable resource id, so it must name one.
		holder.imageView.setImageResource(getItemAt(position).getCount());
		holder.textView.setText(getItemAt(position).getLabel());
		return convertView;
    }
}
