package zalneTia;

import android.view.View;

/**
 * Callbacks DragNDropListView makes around the floating drag image.
 */
public abstract interface DragListener {
	/**
	* The user has started the drag and the gesture has been picked up by the mediating ListView object
	*/
	public abstract void onDragStarted(View itemView);

	/**
	* The user has completed the drop action.
	*/
	public abstract void onDragEnded(View itemView);


}
