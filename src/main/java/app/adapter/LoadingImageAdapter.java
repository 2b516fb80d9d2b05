/*
 * Displays image paths or URIs in 70 dp square cells through the Universal Image Loader singleton.
 * Each bind hands the path, the shared display options and a FadeInImageListener to the loader.
 * The loader loads asynchronously, caches in memory and on disk, and fades an image in only on its
 * first completed load. Rows are View_SquareImageView instances created in code, so the recycled
 * view is itself the image view.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView.ScaleType;

import com.mivivo.copypastephoto.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.View_SquareImageView;

public final class LoadingImageAdapter extends BaseAdapter {
	private Activity activity;
	private DisplayImageOptions displayOptions = null;
	private ImageLoadingListener loadListener = null;
	private ArrayList paths = new ArrayList();
	private int thumbSize = 0;
	public LoadingImageAdapter(Context context, ArrayList paths) {
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity)context;
		thumbSize = ImageUtils.dpToPx(70.0F);
		this.paths = paths;
		// Resetting before loading clears a recycled cell so it does not show its previous image
		// while the new one loads. EXACTLY scales to the target size, and EXIF orientation is
		// ignored.
		this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(false).resetViewBeforeLoading(true).displayer(new SimpleBitmapDisplayer()).build();
		this.loadListener = new FadeInImageListener();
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
		View_SquareImageView imgview;
		if (convertView == null) {
			imgview = new View_SquareImageView(activity);
			imgview.setBackgroundResource(R.drawable.actived_background_indicator);
			imgview.setLayoutParams(new AbsListView.LayoutParams(thumbSize, thumbSize));
			imgview.setScaleType(ScaleType.FIT_XY);
			convertView = imgview;
		} else imgview = (View_SquareImageView)convertView;
		ImageLoader imageLoader = ImageLoader.getInstance();
		// init runs on every bind, and the singleton keeps only the first configuration it
		// receives.
		imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		imageLoader.displayImage(getPath(position), imgview, displayOptions, loadListener);
		return convertView;
    }
}
