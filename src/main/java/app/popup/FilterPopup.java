/*
 * Offers a fixed set of named image filters in a horizontal list inside a popup at the anchor view
 * and reports the name that was chosen. A tap stores the filter's label and dismisses the popup.
 * The caller reads the label through getSelectedFilter, usually from a dismiss listener set with
 * setOnDismissListener. show clears the selection each time, so an empty string means the popup
 * closed without a choice.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.mivivo.copypastephoto.R;
import com.devsmart.android.ui.HorizontalListView;

import app.adapter.ImageTextAdapter;
import evrimex.ImageUtils;
import evrimex.LabelCount;

import java.util.ArrayList;

public final class FilterPopup implements OnItemClickListener
{
	private View anchorView;
	private Context context;
	private WindowManager windowManager;
	private PopupWindow popupWindow;
	
	private ArrayList filters;
	private HorizontalListView filterList;
	private ImageTextAdapter filterAdapter;
	
	private String selectedFilter = "";
	
	public FilterPopup(View anchor)
	{
		context = anchor.getContext();
		anchorView = anchor;
		
		// List order is display order: position 0 is Normal and position 18 is Weave, and
		// onItemClick returns the label at the tapped position. Each entry pairs a label with the
		// drawable used as its icon.
		filters = new ArrayList();
		filters.add(new LabelCount("Normal", R.drawable.item_filter_contrast));
		filters.add(new LabelCount("Glow", R.drawable.item_filter_glow));
		filters.add(new LabelCount("Sharpen", R.drawable.item_filter_sharpen));
		filters.add(new LabelCount("Grayscale", R.drawable.item_filter_grayscale));
		filters.add(new LabelCount("Edge", R.drawable.item_filter_edge));
		filters.add(new LabelCount("Threshold", R.drawable.item_filter_threshold));
		filters.add(new LabelCount("Invert", R.drawable.item_filter_invert));
		filters.add(new LabelCount("Exposure", R.drawable.item_filter_exposure));
		filters.add(new LabelCount("Solarize", R.drawable.item_filter_solarize));
		filters.add(new LabelCount("Mask", R.drawable.item_filter_mask));
		filters.add(new LabelCount("Tritone", R.drawable.item_filter_tritone));
		filters.add(new LabelCount("Pinch", R.drawable.item_filter_pinch));
		filters.add(new LabelCount("Ripple", R.drawable.item_filter_ripple));
		filters.add(new LabelCount("Kaleidoscope", R.drawable.item_filter_kaleidoscope));
		filters.add(new LabelCount("Water", R.drawable.item_filter_water));
		filters.add(new LabelCount("Sphere", R.drawable.item_filter_sphere));
		filters.add(new LabelCount("Crystallize", R.drawable.item_filter_crystallize));
		filters.add(new LabelCount("ColorHalftone", R.drawable.item_filter_color_halftone));
		filters.add(new LabelCount("Weave", R.drawable.item_filter_weave));
		
		
		context = anchorView.getContext();
		LayoutInflater inflater = 
		(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflater.inflate(R.layout.popup_filter_selector, null);
		
		// Xu ly effect layout
		filterList = (HorizontalListView)v.findViewById(R.id.effect_lvEffect);
		// The cast means the anchor's context must be an Activity, otherwise construction throws
		// ClassCastException.
		filterAdapter = new ImageTextAdapter((Activity)context, filters);
		filterList.setAdapter(filterAdapter);
		filterList.setOnItemClickListener(this);
		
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
	
	
	//---------- Xu ly PopupWindow
	
	public void show()
	{
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		
		// Puts the popup's top 1 dp above the anchor's top in window coordinates.
		int y = location[1] - ImageUtils.dpToPx(1);
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y);
		// The selection is cleared after showing, so a dismissal by an outside touch leaves
		// getSelectedFilter empty rather than holding the last filter.
		selectedFilter = "";
	}
	
	public void setOnDismissListener(OnDismissListener listener)
	{
		popupWindow.setOnDismissListener(listener);
	}
	
	//----------  Getter and setter

	public String getSelectedFilter()
	{
		return selectedFilter;
	}


	//---------- Xu ly event
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		// The label is stored before dismiss so that the dismiss listener reads the new value.
		selectedFilter = ((LabelCount)filters.get(pos)).getLabel();
		popupWindow.dismiss();
	}
}
