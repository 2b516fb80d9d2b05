/*
 * Displays image paths or URLs in 100 dp square cells through the Universal Image Loader
 * singleton, with memory and disk caching and EXIF-aware scaling. Each bind creates a
 * SquareImageView unless one is recycled, then hands the path and the adapter's display options to
 * the loader. A tuned loader configuration is built in the constructor and kept in config, while
 * getView initialises the loader with the default configuration.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.SquareImageView;

public final class UrlImageAdapter extends BaseAdapter {
	private Context context;
	private ImageLoaderConfiguration config;
	private DisplayImageOptions displayOptions = null;
	/**
	 * With this left null, no completion callback runs, and images appear without a fade-in.
	 */
	private ImageLoadingListener loadListener = null;
	private ArrayList paths = new ArrayList();
	private int thumbSize = 0;
	public UrlImageAdapter(Context context, ArrayList paths) {
		this.context = context;
		thumbSize = ImageUtils.dpToPx(100.0F);
		this.paths = paths;
		this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).build();
		// Sets lower thread priority, one cached size per image in memory, MD5-named disk files
		// and last-in-first-out task order, so the most recently requested images load first.
		this.config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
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
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The singleton keeps the first configuration it is given, so later init calls have no
		// effect.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(getPath(position), imgview, displayOptions, loadListener);
		// Returns the image view itself, which is the row for both new and recycled cells.
		return imgview;
    }
	
	/**
	 * Delegates to the two-argument constructor, then sets thumbSize to the same 100 dp value it
	 * already has.
	 */
	public UrlImageAdapter(Context context, ArrayList paths, byte size) {
		this(context, paths);
		thumbSize = ImageUtils.dpToPx(100.0F);
	}
}
