/*
 * Feeds font file names to a spinner-style widget, rendering both the closed view and the
 * drop-down rows through getFontView. Each row shows the name up to its first dot, set in the
 * typeface loaded from the assets fonts folder under that file name. A FontHolder tag caches the
 * text view across recycled rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

public final class FontAdapter extends ArrayAdapter {
	private Activity activity;
	private int layoutResId;
	private ArrayList fonts = new ArrayList();
	public FontAdapter(Context context, ArrayList items) {
	    super(context, R.layout.item_font_selector, items);
	    this.activity = (Activity)context;
	    this.layoutResId = R.layout.item_font_selector;
	    this.fonts = items;
    }
	
	@Override
    public final View getDropDownView(int position, final View convertView, final ViewGroup parent) {
		return getFontView(position, convertView);
    }

	@Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
		return getFontView(position, convertView);
    }
	
	private View getFontView(final int position, View convertView) {
		FontHolder holder;
		
		if(convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutResId, null);
            holder = new FontHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.item_font_txtFontName);
            convertView.setTag(holder);
		} else holder = (FontHolder)convertView.getTag();
		
		String path = (String)fonts.get(position);
		// Splits on a literal dot, so "Roboto.ttf" shows "Roboto", while "Open.Sans.ttf" shows
		// only "Open".
		String[] fontName = path.split("\\.");
		holder.nameView.setText(fontName[0]);
		
		AssetManager assets = convertView.getResources().getAssets();
		// A new Typeface is created from assets on every bind, recycled rows included, and a
		// missing file makes this call throw.
		Typeface font = Typeface.createFromAsset(assets, "fonts/" + path);
		holder.nameView.setTypeface(font);
		
		return convertView;
    }
}
