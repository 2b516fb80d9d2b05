/*
 * Handles the save-name dialog's buttons: the positive button saves the displayed bitmap as a PNG
 * named from the text field.
 */
package com.mivivo.copypastephoto;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class SaveDialogClickListener implements DialogInterface.OnClickListener
{	
	private final EditText etName;
	final actv_saveResult result;
	
	SaveDialogClickListener(actv_saveResult result, EditText etName)
	{
		this.result = result;
		this.etName = etName;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
			case DialogInterface.BUTTON_POSITIVE:
			{
				// The typed text gets ".png" appended, so "cat" becomes cat.png and an empty field
				// gives .png. The toast appears once saveToGallery returns, and other buttons do
				// nothing here.
				actv_saveResult.saveToGallery(result, result.displayedBitmap, etName.getText() + ".png");
				Toast.makeText(result, "Saved", Toast.LENGTH_SHORT).show();
				break;
			}
		}			
	}
}
