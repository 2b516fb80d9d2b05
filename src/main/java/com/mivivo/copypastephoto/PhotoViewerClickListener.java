/*
 * Routes clicks on the photo viewer's close, next and previous buttons to finish, nextImage and
 * prevImage.
 */
package com.mivivo.copypastephoto;

import android.view.View;

final class PhotoViewerClickListener implements View.OnClickListener
{
	final actv_photo_viewer viewer;
	
	PhotoViewerClickListener(actv_photo_viewer viewer)
	{
		this.viewer = viewer;
	}

	@Override
	public final void onClick(View v)
	{		
		// Matches by reference against the viewer's button fields; any other view is ignored.
		if(v == viewer.closeButton)
		{
			viewer.finish();
		}			
		else if(v == viewer.nextButton)
		{
			viewer.nextImage();
		}
		else if(v == viewer.prevButton)
		{
			viewer.prevImage();			
		}
	}
}
