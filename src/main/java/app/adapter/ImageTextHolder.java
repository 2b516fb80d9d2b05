/*
 * Row tag that caches the image and text views of one image-with-text row.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
	public TextView textView;
	public ImageView imageView;
}
