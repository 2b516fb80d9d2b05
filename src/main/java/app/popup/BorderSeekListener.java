/*
 * Routes each slider change from BorderPopup to the matching ImageUtils field and then calls a
 * different VisibilityListener method for each bar.
 */
package app.popup;

import android.widget.SeekBar;

import evrimex.ImageUtils;

final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final BorderPopup owner;
	int progress;
	
	BorderSeekListener(BorderPopup popup)
	{
		owner = popup;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
	boolean fromUser)
	{
		this.progress = progress;
		// Padding calls onDismiss, margin calls onHide and radius calls onShow; a bar that is none
		// of the three is ignored. The listener is called on every drag step, so it must already
		// be set.
		if (seekBar == owner.paddingSeek)
		{
			ImageUtils.padding = this.progress;
			owner.listener.onDismiss();
		}
		else
		{
			if (seekBar == owner.marginSeek)
			{
				ImageUtils.tempX = this.progress;
				owner.listener.onHide();
			}
			else
			{
				if (seekBar == owner.radiusSeek)
				{
					ImageUtils.tempY = this.progress;
					owner.listener.onShow();
				}
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	
	}
}
