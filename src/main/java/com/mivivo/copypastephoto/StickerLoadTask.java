/*
 * Loads one sticker category off the UI thread behind a loading dialog the user cannot dismiss.
 * When loading ends, it refreshes the sticker adapter and closes the dialog.
 */
package com.mivivo.copypastephoto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class StickerLoadTask extends AsyncTask
{
	final actv_sticker sticker;
	
	public StickerLoadTask(actv_sticker sticker)
	{
		this.sticker = sticker;
		this.sticker.progressDialog = new ProgressDialog(this.sticker);
		this.sticker.progressDialog.setMessage("Loading...");
		// Not cancelable, so the dialog stays until onPostExecute dismisses it.
		this.sticker.progressDialog.setCancelable(false);
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		// execute is called with Integer arguments; list[0] picks the category to load.
		Object list[] = params;
		actv_sticker.loadCategory(sticker, (Integer) list[0]);
		return null;
	}

	@Override
	public final void onPostExecute(Object result)
	{
		// Runs on the UI thread after loadCategory returns, so the adapter is told about changed
		// data only once loading has finished.
		sticker.stickerAdapter.notifyDataSetChanged();
		
		sticker.progressDialog.dismiss();
	}

	@Override
	public final void onPreExecute()
	{
		sticker.progressDialog.show();	
	}
}
