/*
 * Shows three sliders in a popup above the anchor view for the border settings kept as static
 * fields in ImageUtils: padding, margin (tempX) and corner radius (tempY). Each slider starts from
 * the current static value. BorderSeekListener writes changes back and notifies the
 * VisibilityListener given to setListener. The seek bars and listener are package-visible so that
 * BorderSeekListener can tell which bar moved.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.mivivo.copypastephoto.R;

import evrimex.ImageUtils;
import evrimex.VisibilityListener;

public final class BorderPopup
{
	private Context context;
	private PopupWindow popupWindow;
	private WindowManager windowManager;
	private View anchorView;
	private View popupView;
	SeekBar paddingSeek;
	SeekBar marginSeek;
	SeekBar radiusSeek;
	
	private SeekBar.OnSeekBarChangeListener seekListener;
	VisibilityListener listener;
	
	public BorderPopup(View anchor)
	{
		anchorView = anchor;
		context = anchorView.getContext();
		seekListener = new BorderSeekListener(this);
		
		LayoutInflater inflater = 
		(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		popupView = inflater.inflate(R.layout.popup_border, null);
		
		// Seekbar xung quanh
		paddingSeek = (SeekBar)popupView.findViewById(R.id.border_seek_padding);
		// The ranges are in pixels: 0 to the pixel size of 40 dp for padding and of 50 dp for
		// margin, moving one dp per key press.
		paddingSeek.setMax(ImageUtils.dpToPx(40));
		paddingSeek.setProgress(ImageUtils.padding);
		paddingSeek.setKeyProgressIncrement(ImageUtils.dpToPx(1));
		// The change listener is attached after setProgress, so setting the starting value does
		// not fire a callback while listener is still null.
		paddingSeek.setOnSeekBarChangeListener(seekListener);
		
		// Seekbar margin
		marginSeek = (SeekBar)popupView.findViewById(R.id.border_seek_margin);
		marginSeek.setMax(ImageUtils.dpToPx(50));
		marginSeek.setProgress(ImageUtils.tempX);
		marginSeek.setKeyProgressIncrement(ImageUtils.dpToPx(1));
		marginSeek.setOnSeekBarChangeListener(seekListener);
		
		// Seekbar goc bo
		radiusSeek = (SeekBar)popupView.findViewById(R.id.border_seek_radius);
		// No max is set here, so the radius keeps the SeekBar default of 100 unless the layout
		// sets another.
		radiusSeek.setProgress(ImageUtils.tempY);
		radiusSeek.setOnSeekBarChangeListener(seekListener);
		
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchable(true);
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(popupView);
		popupWindow.setAnimationStyle(R.style.Dialog_Animation_Slide);
		
	}
	
	//---------- Xu ly PopupWindow
	
	public void show()
	{
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		
		// Measuring first gives the content height, so y puts the popup's bottom 1 dp above the
		// anchor's top in screen coordinates.
		popupView.measure(0, 0);
		
		int y = location[1] - popupView.getMeasuredHeight() - ImageUtils.dpToPx(1);
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y);
	}
	
	//----------  Getter and setter

	public void setListener(VisibilityListener listener)
	{
		this.listener = listener;
	}
		
}
