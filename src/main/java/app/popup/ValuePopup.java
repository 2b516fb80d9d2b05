/*
 * Shows a horizontal list of numbered drawables in a popup above the anchor view and reports the
 * number of the tapped one. The drawables are named "f" plus a number, and kind decides which
 * numbers are shown. The constructor maps kind to a number range. loadRange turns that range into
 * two parallel lists: resource ids for the adapter and the numbers themselves for the result. A
 * tap sends the number to the IntListener and dismisses the popup, so setListener has to be called
 * before the first tap.
 */
package app.popup;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;

import com.mivivo.copypastephoto.R;
import com.devsmart.android.ui.HorizontalListView;

import app.adapter.ImageOnlyAdapter;
import evrimex.ImageUtils;
import evrimex.IntListener;

import java.util.ArrayList;

public final class ValuePopup implements OnItemClickListener
{
	private View anchorView;
	private Context context;
	private WindowManager windowManager;
	private PopupWindow popupWindow;
	
	private String resourceType = "drawable";
	private Resources resources;
	
	private ImageOnlyAdapter valueAdapter;
	private HorizontalListView valueList;
	private ArrayList ids;
	private ArrayList values;
	
	private int unusedSlot = 0;
	/**
	 * Always 0, so show places the popup 90 dp above the anchor's top, which is 5 dp more than its
	 * 85 dp height.
	 */
	private int yOffset = 0;
	
	private IntListener listener;
	
	
	public ValuePopup(View anchor, int kind)
	{
		resourceType = "drawable";
		
		anchorView = anchor;
		context = anchorView.getContext();
		resources = context.getResources();

		// Kind 1 (one photo), like any kind other than 2 to 6, keeps the range at 1..1: the single
		// one-photo layout "f1".
		int from = 1, to = 1;
		
		// Xac dinh start, end cho tung loai
		if (kind == 2)
		{
			from = 2;
			to = 22;
		}
		else if (kind == 3)
		{
			from = 23;
			to = 36;
		}
		else if (kind == 4)
		{
			from = 37;
			to = 55;
		}
		else if (kind == 5)
		{
			from = 56;
			to = 64;
		}
		else if (kind == 6)
		{
			from = 65;
			to = 70;
		}
		
		loadRange(from, to);
		
		// Init value list
		View v = 
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_horizontal_listview, null);
		
		valueList = (HorizontalListView)v.findViewById(R.id.view_popup_horizontal_listview);
		valueAdapter = new ImageOnlyAdapter(context, ids, 70);
		valueList.setAdapter(valueAdapter);
		valueList.setOnItemClickListener(this);
		
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchable(true);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(ImageUtils.dpToPx(85));		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(v);
		popupWindow.setAnimationStyle(R.style.Dialog_Animation_Slide);
		
	}
	
	// Tim resource id
	private int getResourceId(String name)
	{
		// getIdentifier returns 0 for an unknown name, so -1 comes back only if the lookup throws.
		int value = -1;
		try
		{
			value = resources
				.getIdentifier(name, resourceType, ImageUtils.packageName);
		}
		catch (Exception e)
		{
			Log.d("err", e.getMessage());
			e.printStackTrace();
		}
		return value;
	}
	
	// Nap noi dung tu from --> to
	private void loadRange(int from, int to)
	{
		// un-used slot
		ArrayList unusedList = new ArrayList();
		// The numbers 2, 4, 6, 8, 10, 12 and 14 are skipped in every range.
		for (int i = 2 ; i <= 14 ; i += 2)
		{
			unusedList.add(i);
		}
		
		ids = new ArrayList();
		values = new ArrayList();
		
		// ids and values keep the same length and order, so one list position maps to both. For
		// kind 2 (2 to 22) this keeps 3, 5, 7, 9, 11, 13 and 15 to 22, which is 14 entries.
		for (int i = from ; i <= to ; i ++)
		{
			// K co trong danh sach cac resource k co
			if (!unusedList.contains(i))
			{
				ids.add(getResourceId("f" + i));
				values.add(i);
			}
		}
		
	}
	
	//---------- Xu ly PopupWindow
	
	public void show()
	{
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		
		int y = location[1] - yOffset - ImageUtils.dpToPx(90);
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y);
	}
	
	
	//----------  Getter and setter

	public void setListener(IntListener listener)
	{
		this.listener = listener;
	}


	//---------- Xu ly event
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		// Passes the number itself, such as 15 for "f15", not the resource id.
		listener.onIndex((Integer)values.get(pos));
		Log.e("selected index", "" + values.get(pos));
		popupWindow.dismiss();
	}

}
