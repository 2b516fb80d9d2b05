/*
 * Binds an array of colour strings to swatch rows. For each position, the row's inner view gets
 * its background drawable recoloured with the parsed string. The inner view is cached as the row's
 * tag, so recycled rows skip the lookup.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivivo.copypastephoto.R;

public final class ColorAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Each entry must be a format Color.parseColor accepts, such as "#FF0000"; anything else
	 * throws IllegalArgumentException when that row is drawn.
	 */
	private String[] colors;
	public ColorAdapter(Activity activity, String[] colors) {
		this.activity = activity;
		this.colors = colors;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
    public final int getCount() {
		return colors.length;
    }

	@Override
    public final Object getItem(int position) {
	    return colors[position];
    }

	@Override
    public final long getItemId(int position) {
	    return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView == null) {
			// Inflating against parent with attachToRoot false keeps the layout params from the
			// XML but leaves attaching the row to the list.
			convertView = inflater.inflate(R.layout.item_color, parent, false);
			view = convertView.findViewById(R.id.item_color_view);
		    convertView.setTag(view);
		} else view = (View)convertView.getTag();
		// The swatch background must be a GradientDrawable, or the cast throws. It is mutated so
		// that each row keeps its own colour instead of sharing the resource's state.
		GradientDrawable drawable = (GradientDrawable)view.getBackground().mutate();
		drawable.setColor(Color.parseColor(colors[position]));
		return convertView;
    }
}
