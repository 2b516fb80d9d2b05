/*
 * Supplies album rows to a list. Each position maps to an ItemInfo in the albums list. getView
 * fills a new or recycled row with a MediaStore mini thumbnail, the item's title and its color
 * value in parentheses. Row widgets are looked up once and cached in an AlbumHolder stored as the
 * view's tag, so later binds of a recycled row skip findViewById.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivo.copypastephoto.R;

import java.util.ArrayList;

import evrimex.ItemInfo;

public final class AlbumAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Elements must be ItemInfo instances, because getAlbum casts each one without checking and
	 * any other type throws ClassCastException when its row is shown.
	 */
	private ArrayList albums;
	public AlbumAdapter(Context context, ArrayList albums) {
		this.context = context;
		this.albums = albums;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	private ItemInfo getAlbum(int position) { return (ItemInfo)albums.get(position); }
	
	@Override
    public final int getCount() {
		return albums.size();
    }

	@Override
    public final Object getItem(int position) {
	    return getAlbum(position);
    }

	@Override
    public final long getItemId(int position) {
	    return position;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder;
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_album, null);

            holder = new AlbumHolder();
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.item_album_imgview);
            holder.nameView = (TextView)convertView.findViewById(R.id.item_album_txtName);
            holder.countView = (TextView)convertView.findViewById(R.id.item_album_txtCount);
            convertView.setTag(holder);
		} else holder = (AlbumHolder)convertView.getTag();

		ItemInfo album = getAlbum(position);
		// The item's height field is passed as the MediaStore image id for the mini thumbnail
		// lookup, and this decode runs inside getView on every bind.
		Bitmap bmp = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), album.height, MediaStore.Images.Thumbnails.MINI_KIND, null);
        holder.thumbnail.setImageBitmap(bmp);
        holder.nameView.setText(album.title);
        // Wraps the color field in parentheses, so a value of 12 is shown as "(12)".
        holder.countView.setText("(" + album.color + ")");
		return convertView;
    }
}
