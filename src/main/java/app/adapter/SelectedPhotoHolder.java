/*
 * Row tag that caches the thumbnail view and its remove button.
 */
package app.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

final class SelectedPhotoHolder {
	public ImageButton removeButton;
	public ImageView imageView;
}
