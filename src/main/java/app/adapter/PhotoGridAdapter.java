/*
 * Backs a sticky-header grid. The headers list supplies section titles and per-section item
 * counts, while photoIds supplies the cells in order. For each section, the grid takes
 * getCountForHeader items from the flat photo list in turn; for example, headers with values 3 and
 * 2 put photos 0-2 under the first title and 3-4 under the second. Each cell is a bare ImageView
 * holding a 100 dp decode of its drawable resource id.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivo.copypastephoto.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;

import evrimex.ImageUtils;
import evrimex.LabelledIndex;

public final class PhotoGridAdapter extends BaseAdapter implements StickyGridHeadersBaseAdapter  {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList headers;
	private ArrayList photoIds;
	public PhotoGridAdapter(Context context, ArrayList photoIds, ArrayList headers) {
		this.context = context;
		this.photoIds = photoIds;
		this.headers = headers;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
    public final int getNumHeaders() {
	    return headers.size();
    }

	@Override
    public final int getCountForHeader(int position) {
	    // The header's index value is returned as that section's item count.
	    return ((LabelledIndex)headers.get(position)).getIndex();
    }

	@Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.header, parent, false);
			holder = new HeaderHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.header_txtview);
			convertView.setTag(holder);
		} else holder = (HeaderHolder)convertView.getTag();
		// Header elements must be LabelledIndex instances; the label becomes the section title.
		holder.titleView.setText(((LabelledIndex)headers.get(position)).getLabel());
		return convertView;
    }
	
	@Override
	public final int getCount() {
		return photoIds.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return photoIds.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			convertView = imageView;
		} else imageView = (ImageView) convertView;
		
		// Both sides use the same dp-derived pixel size, recomputed on each bind, and elements
		// must be Integer resource ids.
		int size = ImageUtils.dpToPx(100.0F), id = ((Integer)photoIds.get(position)).intValue();
		Bitmap b = ImageUtils.decodeResource(id, size, size);
		imageView.setImageBitmap(b);
		return convertView;
	}
}
