/*
 * Offers flip-vertical, flip-horizontal and rotate buttons in a popup at the anchor view and
 * records which one was pressed as a string. A press sets the action to "vertical", "horizontal"
 * or "rotate" and calls the listener from setOnDismissListener directly. The popup window itself
 * is not dismissed here. show clears the action, and the caller reads it with getAction.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.mivivo.copypastephoto.R;

import evrimex.ImageUtils;

public final class RotatePopup implements OnClickListener
{
	private View anchorView;
	private Context context;
	private PopupWindow popupWindow;
	private WindowManager windowManager;
	
	private ImageButton flipVerticalButton;
	private ImageButton flipHorizontalButton;
	private ImageButton rotateButton;
	
	private OnDismissListener dismissListener;
	/**
	 * Stays empty until a button is pressed after the latest show.
	 */
	private String selectedAction = "";
	
	public RotatePopup(View anchor)
	{
		context = anchor.getContext();
		anchorView = anchor;
		
		context = anchorView.getContext();
		
		LayoutInflater inflater = 
		(LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflater.inflate(R.layout.popup_rotate_function, null);
		// Su kien horizontal
		flipHorizontalButton = (ImageButton)v.findViewById(R.id.rotate_btnFlipHorizontal);
		flipHorizontalButton.setOnClickListener(this);
		
		// Su kien vertical
		flipVerticalButton = (ImageButton)v.findViewById(R.id.rotate_btnFlipVertical);
		flipVerticalButton.setOnClickListener(this);
		
		rotateButton = (ImageButton)v.findViewById(R.id.rotate_btnRotate);
		rotateButton.setOnClickListener(this);
		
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
		
		int y = location[1] - ImageUtils.dpToPx(1);
		popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, y);
		selectedAction = "";
	}
	
	/**
	 * The listener is stored and called from onClick. It is not attached to the PopupWindow, so
	 * closing the popup with an outside touch does not call it.
	 */
	public void setOnDismissListener(OnDismissListener listener)
	{
		dismissListener = listener;
	}
	
	//----------  Getter and setter

	public String getAction()
	{
		return selectedAction;
	}


	//---------- Xu ly event
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch (id)
		{
			case R.id.rotate_btnFlipVertical:
			{
				selectedAction = "vertical";
				break;
			} 
			case R.id.rotate_btnFlipHorizontal:
			{
				selectedAction = "horizontal";
				break;
			} 
			case R.id.rotate_btnRotate:
			{
				selectedAction = "rotate";
				break;
			}
		}
		
		// Runs for every click, so a view id outside the three cases still calls the listener,
		// with the action left as it was. The listener must be set before the first click.
		dismissListener.onDismiss();
	}
}
