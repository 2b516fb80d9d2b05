/*
 * Shows the device's image albums as a list in a popup over the anchor view and records which
 * album the user taps. The constructor builds the album list once from the media store in
 * loadAlbums. It then hands that list to an AlbumAdapter inside a plain ListView. A tap stores
 * that album's bucket id and dismisses the popup, so a caller that registers setOnDismissListener
 * can read getSelectedAlbumId from its dismiss callback.
 */
package app.popup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.mivivo.copypastephoto.R;

import app.adapter.AlbumAdapter;
import evrimex.ImageUtils;
import evrimex.ItemInfo;

import java.util.ArrayList;

public final class AlbumPopup implements
OnItemClickListener
{
	private Context context;
	private PopupWindow popupWindow;
	private WindowManager windowManager;
	private View anchorView;
	private ArrayList albums;
	
	/**
	 * Holds the bucket id of the last tapped album. show does not reset it, so it is 0 before any
	 * tap, and a dismissal without a tap keeps the previous choice.
	 */
	private int selectedAlbumId = 0;
	private int popupHeight = -1;
	
	public AlbumPopup(View anchor)
	{
		anchorView = anchor;
		context = anchor.getContext();
		
		// The height is the anchor's current height plus 5 dp, so an anchor that has not been laid
		// out yet gives a popup only 5 dp tall.
		popupHeight = anchorView.getHeight() + ImageUtils.dpToPx(5);
		loadAlbums();
		
		ListView lv = new ListView(context);
		lv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		lv.setOnItemClickListener(this);
		lv.setAdapter(new AlbumAdapter(context, albums));
		
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchable(true);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		popupWindow.setWidth(ImageUtils.maxWidth/2);
		popupWindow.setHeight(popupHeight);		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(lv);
		popupWindow.setAnimationStyle(R.style.Dialog_Animation_Side_Menu);
		
	}
	
	// Group the gallery images by bucket and count the images of each bucket
	private void loadAlbums()
	{
		Uri media_type = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] strings = {Media._ID, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME};
		Cursor c = context.getContentResolver().query(
		Media.EXTERNAL_CONTENT_URI,
		strings,
		null,
		null,
		null);
		
		if (c == null)
		{
			return;
		}
		
		// lastBucketIds runs parallel to albums: index k in one is the same bucket as index k in
		// the other, which is what lets indexOf find the entry whose count must rise.
		ArrayList lastBucketIds = new ArrayList();
		albums = new ArrayList();
		ItemInfo item;
		
		while (c.moveToNext())
		{
			// a row
			item = new ItemInfo();
			// ItemInfo fields are reused here: width holds the bucket id, height holds the id of
			// the first image seen in that bucket, and color holds the image count. Rows with
			// bucket ids 7, 9, 7 give two entries: bucket 7 with count 2 and bucket 9 with count
			// 1.
			item.width = c.getInt(c.getColumnIndex(Media.BUCKET_ID));
			if (!lastBucketIds.contains(item.width))
			{
				item.title = c.getString(c.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
				item.height = c.getInt(c.getColumnIndex(Media._ID));
				item.color = 1;
				
				albums.add(item);
				lastBucketIds.add(item.width);
			}
			else
			{
				((ItemInfo)albums.get(lastBucketIds.indexOf(item.width))).color++;
			}
		}
		
		c.close();
	}
	
	//----- Getter and setter
	
	public int getSelectedAlbumId()
	{
		return selectedAlbumId;
	}
	
	//----- Xu ly PopupWindow
	
	public void setOnDismissListener(OnDismissListener listener)
	{
		popupWindow.setOnDismissListener(listener);
	}
	
	public void show()
	{
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// Pins the popup's top-left corner to the left edge at the anchor's top in window
		// coordinates, so the popup covers the anchor.
		popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0, location[1]);
	}
	
	
	//----- Xu ly event

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		// The id is stored before dismiss so that the dismiss listener already sees the new
		// selection.
		selectedAlbumId = ((ItemInfo)albums.get(pos)).width;
		popupWindow.dismiss();
	}
	
}
