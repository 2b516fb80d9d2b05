/*
 * Header tag that caches the title text view, so recycled headers skip the lookup.
 */
package app.adapter;

import android.widget.TextView;

final class HeaderHolder {
	public TextView titleView;
}
