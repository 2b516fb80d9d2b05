// Stand-in for the sticky grid headers library's adapter interface: items grouped under headers.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {
	/** Number of headers (sections). */
	int getNumHeaders();

	/** Number of items under the given header, in item order. */
	int getCountForHeader(int header);

	/** View showing the given header's title. */
	View getHeaderView(int header, View convertView, ViewGroup parent);
}
