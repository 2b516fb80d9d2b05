package app.popup;

import android.content.Context;
import android.content.res.AssetManager;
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

import app.adapter.LoadingImageAdapter;
import evrimex.ImageUtils;
import evrimex.StringListener;

import java.io.IOException;
import java.util.ArrayList;

public final class FramePopup implements OnItemClickListener
{
	private Context context;
	private View anchorView;
	private PopupWindow popupWindow;
	
	private HorizontalListView frameList;
	private LoadingImageAdapter frameAdapter;
	private AssetManager assets;
	
	private int selectedIndex = 0;
	private WindowManager windowManager;
	private ArrayList framePaths = null;
	private final String framesDir = "frames";
	/**
	 * Always 0 here, so show places the popup a fixed 80 dp above the anchor.
	 */
	private int extraOffset = 0;

	private StringListener listener;
	
	
	public FramePopup(View anchor)
	{
		anchorView = anchor;
		context = anchorView.getContext();
		loadFrames();
		
		// Init frame list
		View v = 
		((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_horizontal_listview, null);
		
		frameList = (HorizontalListView)v.findViewById(R.id.view_popup_horizontal_listview);
		frameAdapter = new LoadingImageAdapter(context, framePaths);
		frameList.setAdapter(frameAdapter);
		frameList.setOnItemClickListener(this);

		popupWindow = new PopupWindow(context);
		popupWindow.setTouchable(true);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		// The popup is 75 dp tall while show places its top 80 dp above the anchor's top, which
		// leaves a 5 dp gap between the two.
		popupWindow.setHeight(ImageUtils.dpToPx(75));		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(v);
		popupWindow.setAnimationStyle(R.style.Dialog_Animation_Slide);
		
	}
	
	// Load thong tin toan bo cac khung co trong he thong
	private void loadFrames()
	{
		assets = context.getAssets();
		framePaths = new ArrayList();
		
		try
		{
			// If listing the folder throws, the error is printed and framePaths stays empty, which
			// gives an empty list.
			String[] filepaths = assets.list(framesDir);
			
			String path;
			
			for (int i = 0 ; i < filepaths.length ; i++)
			{
				path = "assets://" + framesDir + "/" + filepaths[i];
				framePaths.add(path);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	//---------- Xu ly PopupWindow
	
	public void show()
	{
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		
		int y = location[1] - extraOffset - ImageUtils.dpToPx(80);
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y);
	}
	
	//----------  Getter and setter

	public void setListener(StringListener listener)
	{
		this.listener = listener;
	}
	

	//---------- Xu ly event
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		// The position indexes framePaths directly, because the adapter was built on the same
		// list.
		listener.onText((String)framePaths.get(pos));
		popupWindow.dismiss();
	}
}
