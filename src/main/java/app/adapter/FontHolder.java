/*
 * Row tag that holds the font name view, so recycled rows skip findViewById.
 */
package app.adapter;

import android.widget.TextView;

final class FontHolder {
	public TextView nameView;
}
