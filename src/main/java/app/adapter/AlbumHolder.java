/*
 * Caches an album row's thumbnail and two text views as the row's tag.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumHolder {
	public ImageView thumbnail;
	public TextView nameView;
	public TextView countView;
}
