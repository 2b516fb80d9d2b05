package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.i;
import com.b.a.b.f.a_2;

import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.SquareImageView;

/**
 * Grid of square images loaded asynchronously by the image loader from path strings.
 */
public final class UrlImageAdapter extends BaseAdapter {
	private Context context;
	private g_2 config;
	private d_2 displayOptions = null;
	private a_2 loadListener = null;
	private ArrayList paths = new ArrayList();
	private int thumbSize = 0;
	public UrlImageAdapter(Context context, ArrayList paths) {
		this.context = context;
		thumbSize = ImageUtils.dpToPx(100.0F);
		this.paths = paths;
		this.displayOptions = new e_2().b().c().a().a(true).e();
		// The built loader configuration is stored but not passed to the loader in getView.
		this.config = new i(context).a().b().c().d().a(d_2.t()).e();
	}
	
	private String getPath(int position) { return (String)paths.get(position); }
	
	@Override
    public final int getCount() {
		return paths.size();
    }

	@Override
    public final Object getItem(int position) {
		return getPath(position);
    }

	@Override
    public final long getItemId(int position) {
	    return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		SquareImageView imgview;
		if (convertView == null) {
			imgview = new SquareImageView(context);
			imgview.setAdjustViewBounds(true);
			imgview.setLayoutParams(new AbsListView.LayoutParams(thumbSize, thumbSize));
			imgview.setScaleType(ScaleType.FIT_XY);
		} else imgview = (SquareImageView)convertView;
		f_2 imageLoader = f_2.a();
		// Initialises the shared loader on every bind before requesting the image.
		imageLoader.a(g_2.a(context));
		// No listener is set here, so images show without the fade-in.
		imageLoader.a(getPath(position), imgview, displayOptions, loadListener);
		return imgview;
    }
	
	/**
	 * The size argument is ignored; the thumbnail stays 100dp like the two-argument form.
	 */
	public UrlImageAdapter(Context context, ArrayList paths, byte size) {
		this(context, paths);
		thumbSize = ImageUtils.dpToPx(100.0F);
	}
}
