package zalneTia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import evrimex.ImageUtils;

public class DragNDropListView extends ListView {
    private ImageView dragView;
    private OnItemMoveListener dropListener;
    private DragListener dragListener;
    private Draggable dragMarker;
    private boolean isDragging;
    private boolean dragStarted = false;
    private int touchOffset;
    private int startPosition;
    private int dropPosition;
    private int lastTouchY = -10;
    private int dragLimit = 0;
    
    /**
     * This class implements a list view capable of dragging and dropping items across. 
     */
	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Takes the row's adapter position; the listener gets that row's view, which is null when the
	 * row is not on screen.
	 */
	private void removeDragView(int position) {
		if (this.dragView != null) {
			if (this.dragListener != null)
				dragListener.onDragEnded(getChildAt(position - getFirstVisiblePosition()));
			this.dragView.setVisibility(View.GONE);		
			((WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE))
					.removeView(this.dragView);
			this.dragView.setImageDrawable(null);
			this.dragView = null;
			// Clearing this shared flag disarms dragging until a touch sets it again.
			ImageUtils.hasChanged = false;
		}
	}

	public final void setDragLimit(int dragLimit) {
		this.dragLimit = dragLimit;
	}

	public final void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}

	public final void setDropListener(OnItemMoveListener dropListener) {
		this.dropListener = dropListener;
	}
	
	public final void setDragMarker(Draggable dragMarker) {
		this.dragMarker = dragMarker;
	}	

	/**
	 * If the dragging has begun and is occurring, then do not allow the pass-on  
	 * of touch events that would scroll up and down the list, allowing the screen
	 * to move relative to the panning of the object.
	 * 
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int i = (int) event.getX();
		int j = (int) event.getY();
		boolean flag;
		if (ImageUtils.hasChanged) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // detects the ACTION_DOWN as a press
				// Only the indented line belongs to this if; the lines after it run on every
				// press.
				if (( i <  (getWidth() / 4) ) )
					isDragging = true;
					
				startPosition = pointToPosition(i, j);

				if (startPosition != -1) {

					int mItemPosition = startPosition - getFirstVisiblePosition();
					Log.d("mItemPosition", mItemPosition + "");
					
					// Rows at or past dragLimit, counted from the first visible row, cannot be
					// dragged and the press is refused.
					if (mItemPosition >= this.dragLimit) {
						return false;
					} else {
						this.touchOffset = (j - getChildAt(mItemPosition)
								.getTop());
				
						// Subtracting the gap between raw and view Y moves the offset into screen
						// coordinates, which the overlay window uses.
						this.touchOffset -= (int) event.getRawY() - j; // capturing the offset
						
						// Any overlay left over from an earlier gesture is removed before a new
						// one is added.
						removeDragView(startPosition); // ensure it's not already dragging anything
						View startView = getChildAt(mItemPosition);
						ImageView mDragView = null;
						if (startView != null) {
							startView.setDrawingCacheEnabled(true);
							if (this.dragListener != null)
								dragListener.onDragStarted(startView);
							// Copying the drawing cache gives the overlay its own bitmap, separate
							// from the row's cache.
							Bitmap bitmap = Bitmap.createBitmap(startView
									.getDrawingCache());
							
							// floating copy of the touched row, shown above the list while dragging
							android.view.WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();   
							mWindowParams.gravity = Gravity.TOP|Gravity.RIGHT;
							mWindowParams.x = 0;
							mWindowParams.y = j - touchOffset;
							
							mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
							mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
							mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |                       
									   					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
									   					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
									   					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
									   					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS ;
							mWindowParams.format = PixelFormat.TRANSLUCENT;
							mWindowParams.windowAnimations = 0;

							Context context = getContext();
							mDragView = new ImageView(context);
							mDragView.setImageBitmap(bitmap);
							mDragView.setMaxWidth(150);
							
							WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
							mWindowManager.addView(mDragView, mWindowParams);

							dragView = mDragView;
							
						}
						// Cleared so that lifting without any move counts as a tap rather than a
						// drop.
						this.dragStarted = false;
						lastTouchY = j;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE: // detects if the user is moving their finger across the screen 
				// X is fixed at 0, so only the vertical position decides the row under the finger.
				int mItemPosition = pointToPosition(0, j)
						- getFirstVisiblePosition();
				// The overlay follows the finger only over draggable rows, but the gesture is
				// still marked as started.
				if (mItemPosition < this.dragLimit) {
					if (this.dragView != null) {
						// create the LayoutParams object that contain the
						// information about all the properties of the View
						// then manipulate them to move the view about the screen
						WindowManager.LayoutParams mLayoutParams = (WindowManager.LayoutParams) dragView
								.getLayoutParams();
						mLayoutParams.x = 0;
						mLayoutParams.y = j - this.touchOffset;						
						// update the view
						WindowManager mWindowManager = 	(WindowManager) getContext()
								.getSystemService(Context.WINDOW_SERVICE);
						mWindowManager.updateViewLayout(dragView, mLayoutParams); 
						if (this.dragListener != null) {
							DragListener listener = this.dragListener;
						}
					}
				}
				this.dragStarted = true;
				break;
			// Clears drag state, removes the overlay and hands the cancel to the list.
			case MotionEvent.ACTION_CANCEL:
				this.dragStarted = false;
				ImageUtils.hasChanged = false;
				removeDragView(startPosition);
				event.setAction(MotionEvent.ACTION_CANCEL);
				return super.onTouchEvent(event);
			case MotionEvent.ACTION_UP: // When the ACTION_UP is detected, the dragging stalls and we detect if a successful drop has occurred
				ImageUtils.hasChanged = false;
				if (!this.dragStarted) {
					removeDragView(startPosition);
					return super.onTouchEvent(event);
				}
				// A started drag falls through into the default branch, which handles the drop.
				this.dragStarted = false;
			default:
				isDragging = false;
				// Drop row is the absolute position under the finger; -1 there or at the start
				// skips the move callback.
				dropPosition = pointToPosition(i, j);
				removeDragView(startPosition);
					if ( (dropListener != null) && (startPosition != -1) && (dropPosition != -1) ) {
						 dropListener.onItemMove(startPosition, dropPosition);
					}
			}
			flag = true;
		} else {
			flag = super.onTouchEvent(event); // no drag armed, so the list handles the touch as usual
		}
		return flag;
	}	
}
