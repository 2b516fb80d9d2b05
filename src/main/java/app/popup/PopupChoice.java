/*
 * Shows a small centered popup with two buttons and records which one was tapped, so a dismiss
 * listener can read the pick through getChoice() after the window closes. show() resets the pick,
 * a click stores it and then dismisses, and dismissal calls the listener set by
 * setOnDismissListener.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

/**
 * Asks where a photo comes from; after dismissal getChoice() is 1 for the gallery, 2 for the
 * camera, or 0 if the popup closed without a pick.
 */
public final class PopupChoice implements OnClickListener
{
	private View anchorView;
	private PopupWindow popupWindow;
	private Button galleryButton;
	private int choice = 0;
	
	public PopupChoice(View anchor)
	{
		anchorView = anchor;
		Context context = anchor.getContext();
		
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		galleryButton = new Button(context);
		galleryButton.setText("Gallery");
		galleryButton.setOnClickListener(this);
		layout.addView(galleryButton);
		Button cameraButton = new Button(context);
		cameraButton.setText("Camera");
		cameraButton.setOnClickListener(this);
		layout.addView(cameraButton);
		
		// The last argument makes the window focusable, and with outside touch a tap outside
		// closes the popup while choice is left at 0.
		popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
	}
	
	public void show()
	{
		choice = 0;
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}
	
	public void setOnDismissListener(OnDismissListener listener)
	{
		popupWindow.setOnDismissListener(listener);
	}
	
	public int getChoice()
	{
		return choice;
	}
	
	@Override
	public void onClick(View v)
	{
		// Set before dismiss() so the dismiss listener already sees it; any clicked view other
		// than the gallery button counts as the camera.
		choice = (v == galleryButton) ? 1 : 2;
		popupWindow.dismiss();
	}
}
