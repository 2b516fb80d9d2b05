/*
 * Loads the backgrounds of one album off the main thread while a non-cancelable Loading... dialog
 * covers the screen. The constructor creates the dialog and stores it on the activity,
 * onPreExecute shows it, doInBackground calls loadBackgrounds, and onPostExecute refreshes the
 * adapter and dismisses the dialog.
 */
package com.mivivo.copypastephoto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class ImageLoadTask extends AsyncTask<Integer, Integer, Void> {
	final actv_background_image activity;

	// ========================================================================

	public ImageLoadTask(actv_background_image activity) {
		this.activity = activity;
		this.activity.progressDialog = new ProgressDialog(activity);
		this.activity.progressDialog.setMessage("Loading...");
		this.activity.progressDialog.setCancelable(false);
	}

	// ========================================================================

	@Override
    protected final Void doInBackground(Integer... album) {
        // execute must be given at least one album id; an empty argument list throws
        // ArrayIndexOutOfBoundsException here.
        activity.loadBackgrounds(album[0]);
        return null;
    }

	@Override
	public final void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	public final void onPostExecute(Void result) {
		activity.adapter.notifyDataSetChanged();
		activity.progressDialog.dismiss();
	}
}
