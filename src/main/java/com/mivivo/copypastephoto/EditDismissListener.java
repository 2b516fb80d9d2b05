/*
 * Applies the flip or rotation chosen in the editor's rotate popup once that popup closes. It
 * rebuilds both the full result bitmap and the preview bitmap through a transform Matrix, then
 * shows the new result. It reads and writes the editor's package-visible fields directly. An empty
 * action, or one matching none of the three names, leaves everything unchanged.
 */
package com.mivivo.copypastephoto;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.PopupWindow;

final class EditDismissListener implements PopupWindow.OnDismissListener
{
	final actv_imageEditor editor;

	EditDismissListener (actv_imageEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public final void onDismiss() {
		String action = editor.rotatePopup.getAction();
		
		if (action.length () != 0) {
			if (action.equals("vertical")) 
			{
				// preScale(1, -1) mirrors the image top to bottom. createBitmap with filtering on
				// returns a new bitmap of the same size, which replaces the field.
				editor.resultBitmap = 
		        Bitmap.createBitmap(editor.resultBitmap, 0, 0, editor.resultBitmap.getWidth(), editor.resultBitmap.getHeight(), 
		        	      new Matrix() {{preScale(1, -1);}}, true);
				
				// The preview gets the same transform so it stays in step with the result, but
				// only the result is put on screen.
				editor.previewBitmap = 
				        Bitmap.createBitmap(editor.previewBitmap, 0, 0, editor.previewBitmap.getWidth(), editor.previewBitmap.getHeight(), 
				        	      new Matrix() {{preScale(1, -1);}}, true);
				editor.resultView.setImageBitmap(editor.resultBitmap);
	        }
	        
	        else if (action.equals("horizontal")) 
	        {
	        	
	        	// preScale(-1, 1) mirrors left to right, again keeping width and height.
	        	editor.resultBitmap = 
			    Bitmap.createBitmap(editor.resultBitmap, 0, 0, editor.resultBitmap.getWidth(), editor.resultBitmap.getHeight(), 
			    	      new Matrix() {{preScale(-1, 1);}}, true);
				
				editor.previewBitmap = 
				        Bitmap.createBitmap(editor.previewBitmap, 0, 0, editor.previewBitmap.getWidth(), editor.previewBitmap.getHeight(), 
				        	      new Matrix() {{preScale(-1, 1);}}, true);
				editor.resultView.setImageBitmap(editor.resultBitmap);
	         } 
	        
	        else if (action.equals("rotate"))
	        {
	        	// postRotate(90) turns the image a quarter turn clockwise, so width and height
	        	// swap: an 800x600 bitmap comes back 600x800.
	        	editor.resultBitmap = 
				        Bitmap.createBitmap(editor.resultBitmap, 0, 0, editor.resultBitmap.getWidth(), editor.resultBitmap.getHeight(), 
				        	      new Matrix() {{postRotate(90);}}, true);
					
					editor.previewBitmap = 
					        Bitmap.createBitmap(editor.previewBitmap, 0, 0, editor.previewBitmap.getWidth(), editor.previewBitmap.getHeight(), 
					        	      new Matrix() {{postRotate(90);}}, true);
					editor.resultView.setImageBitmap(editor.resultBitmap);
	        }
		}
	}
}
