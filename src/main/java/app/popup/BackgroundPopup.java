/*
 * Lets the user pick a background in a popup above the anchor view, either as a drawable pattern
 * or as a solid colour from a fixed palette. Two horizontal lists share one layout, and colorMode
 * decides which list is visible and how a tap is read. Position 0 of the pattern list switches to
 * the colour list, and the back button either returns to the patterns or dismisses the popup. A
 * chosen colour goes to the listener's onEnd as a parsed int, and a chosen pattern goes to onStart
 * as its thumbnail resource id, so setListener must be called before any tap.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivivo.copypastephoto.EmptyMarker;
import com.mivivo.copypastephoto.R;
import com.devsmart.android.ui.HorizontalListView;

import app.adapter.ColorAdapter;
import app.adapter.ImageOnlyAdapter;
import evrimex.ImageUtils;
import evrimex.IntProgressListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class BackgroundPopup implements
OnClickListener, OnItemClickListener 
{
	private Context context;
	private View anchorView;
	
	private LinearLayout backgroundLayout;
	private HorizontalListView patternList;
	private HorizontalListView colorList;
	private ImageButton backButton;
	
	private ImageOnlyAdapter patternAdapter;
	private ColorAdapter colorAdapter;
	private PopupWindow popupWindow;
	
	private WindowManager windowManager;
	private IntProgressListener listener;
	
	private String resourceType = "drawable";
	private int initialIndex = 0;
	private ArrayList patternIds = null;
	private ArrayList patternThumbIds = null;
	private String[] colors = null;
	private int contentHeight = 0;
	/**
	 * False while the pattern list is shown and true while the colour list is shown; onClick and
	 * onItemClick both read and flip it.
	 */
	private boolean colorMode = false;
	private Resources resources;
	
	public BackgroundPopup(View anchor)
	{
		anchorView = anchor;
		context = anchorView.getContext();
		resources = context.getResources();
		
		loadPatterns();
		// Load bang mau
		colors = new String[] { 
				"#000000", "#FFBF00", "#9966CC", "#7FFFD4", "#007FFF", 
				"#F5F5DC", "#3D2B1F", "#0000FF", "#964B00", "#FF4D00",
				"#BF00BF", "#F0DC82", "#CC5500", "#C41E3A", "#960018", 
				"#ACE1AF", "#DE3163", "#007BA7", "#7FFF00", "#0047AB", 
				"#B87333", "#FF7F50", "#FFFDD0", "#DC143C", "#00FFFF",
				"#50C878", "#FFD700", "#808080", "#00FF00", "#DF73FF", 
				"#4B0082", "#00A86B", "#C3B091", "#E6E6FA", "#CCFF00",
				"#FF00FF", "#800000", "#993366", "#c8a2c8", "#000080", 
				"#CC7722", "#808000", "#FF7F00", "#DA70D6", "#FFE5B4",
				"#CCCCFF", "#FFC0CB", "#660066", "#003399", "#CC8899", 
				"#660099", "#FF0000", "#FF8C69", "#FF2400", "#704214",
				"#C0C0C0", "#D2B48C", "#008080", "#30D5C8", "#40826D", "#FFFF00"
		};
		
		LayoutInflater inflater = 
		(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		context = anchorView.getContext();
		
		View v = inflater.inflate(R.layout.popup_background, null);
		backgroundLayout = (LinearLayout)v.findViewById(R.id.background_layout);
		
		// Measuring with unspecified width and height gives the layout's natural height, which
		// show uses to place the popup above the anchor.
		v.measure(0, 0);
		contentHeight = v.getMeasuredHeight();
		
		// Init pattern adapter and pattern list 
		patternAdapter = new ImageOnlyAdapter(context, patternIds, 70);
		patternList = (HorizontalListView)v.findViewById(R.id.background_lv_pattern);
		patternList.setAdapter(patternAdapter);
		patternList.setOnItemClickListener(this);
		
		// Init color adapter and color list
		colorAdapter = new ColorAdapter((Activity)context, colors);
		colorList = (HorizontalListView)v.findViewById(R.id.background_lv_color);
		colorList.setAdapter(colorAdapter);
		colorList.setOnItemClickListener(this);
		
		backButton = (ImageButton)v.findViewById(R.id.background_btnBack);
		backButton.setOnClickListener(this);
		
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchable(true);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(v);
		popupWindow.setAnimationStyle(R.style.Dialog_Animation_Slide);
		
	}
	
	/**
	 * Looks up a drawable by name in the package named by ImageUtils.packageName. getIdentifier
	 * returns 0 when no such resource exists, and this method also returns 0 if the lookup throws.
	 */
	private int getResourceId(String resource)
	{
		int value = 0;
		try
		{
			value = resources
				.getIdentifier(resource, resourceType, ImageUtils.packageName);
		}
		catch (Exception e)
		{
			Log.d("err", e.getMessage());
			e.printStackTrace();
		}
		return value;
	}
	
	private void loadPatterns()
	{
		// ArrayList chua cac pattern ung voi thumbnail
		patternThumbIds = new ArrayList();
		// Index 0 of both lists is reserved for the colour-mode entry, which keeps patternIds and
		// patternThumbIds aligned position by position with the pattern list.
		patternThumbIds.add(0);
		
		// ArrayList pattern ung voi cac resource id
		this.patternIds = new ArrayList();
		patternIds.add(R.drawable.bg_color);
		
		// The drawable fields: pattern tiles are named bg_N_i, with thumbnail pN
		Field[] fields = R.drawable.class.getFields();
		
		String shortcut = "";
		int i = 0;
		
		try
		{
			// Only drawables named bg_N_i count (bg_color is the colour-mode entry above); their
			// order follows getFields(), which has no guaranteed order.
			for (i = 0 ; i < fields.length ; i++)
			{
				// bg_color fails the "_i" test, so it is not added a second time after the entry
				// at index 0.
				if (fields[i].getName().startsWith("bg") && fields[i].getName().endsWith("_i"))
				{
					// Lay resource id cua pattern 
					// Them id vao patternIds
					patternIds.add(fields[i].getInt(null));
					
					// Lay resource id cua thumbnail
					shortcut = fields[i].getName()
							.replace("bg_", "p").replace("_i", "");
					patternThumbIds.add(getResourceId(shortcut));
				}
			}
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}
	
	//---------- Xu ly PopupWindow
	
	public void show()
	{
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		
		// Sets the popup's top so that its measured content plus a 14 dp gap sits just above the
		// anchor's top edge.
		int y = location[1] - contentHeight - ImageUtils.dpToPx(14);
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y);
	}
	
	//----------  Getter and setter

	public void setListener(IntProgressListener listener)
	{
		this.listener = listener;
	}
	
	//---------- Xu ly event
	
	@Override
	public void onClick(View v)
	{
		if (colorMode)
		{
			colorMode = false;

			colorList.setVisibility(View.GONE);
			patternList.setVisibility(View.VISIBLE);
		}
		else
		{
			popupWindow.dismiss();
		}
	}
	
	@Override
	public void onItemClick(AdapterView av, View v, int pos, long id)
	{
		// Position 0 switches lists only while the pattern list is showing; in colour mode,
		// position 0 is the first palette colour.
		if (pos == 0 && !colorMode)
		{
			colorMode = true;
			
			colorList.setVisibility(View.VISIBLE);
			patternList.setVisibility(View.GONE);
		}
		else
		{
			if (colorMode)
			{
				listener.onEnd(Color.parseColor(colors[pos]));
			}
			else
			{
				// Passes the thumbnail id at this position, not the tile id. In pattern mode,
				// position 0 never reaches this branch.
				listener.onStart((Integer)patternThumbIds.get(pos));
			}
		}
	}
}
