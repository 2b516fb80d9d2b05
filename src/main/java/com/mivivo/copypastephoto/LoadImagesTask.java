/*
 * Runs a media store image query on a background thread while a non-cancelable progress dialog is
 * shown, then hands the results to the gallery. AsyncTask fixes the order: onPreExecute shows the
 * dialog, doInBackground fills this task's private lists, and onPostExecute dismisses the dialog,
 * moves the lists' contents into the gallery and notifies its photo adapter.
 */
package com.mivivo.copypastephoto;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the image ids and paths off the main thread and puts them in the gallery's lists, which
 * the grid reads, on it; param -1 means all images, any other value is a bucket id to filter by.
 */
final class LoadImagesTask extends AsyncTask<Integer, Void, Void> {
    final actv_gallery gallery;
    ProgressDialog progressDialog;
    // Filled off the main thread, then copied into the gallery's lists in onPostExecute.
    private final ArrayList<Integer> imageIds = new ArrayList<Integer>();
    private final ArrayList<String> imagePaths = new ArrayList<String>();

    public LoadImagesTask(actv_gallery gallery) {
        this.gallery = gallery;
        progressDialog = new ProgressDialog(gallery);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }


    @Override
    protected Void doInBackground(Integer... params) {
        Cursor cursor = null;
        // Only params[0] is read, so execute needs at least one argument; the gallery passes -1.
        if(params[0] == -1) {
            String[] projection = { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID };
            // Rows are ordered by _ID ascending, so in both branches the lists come out in id
            // order.
            cursor = gallery.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns._ID);
            int ID_Index = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int Image_Index = 0;
            int count = cursor.getCount();
            // Both lists are filled together so index i in each names the same image.
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                int imageID = cursor.getInt(ID_Index);
                Image_Index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imageIds.add(imageID);
                imagePaths.add(cursor.getString(Image_Index));
            }
            cursor.close();
            return null;
        }
        else {
            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID};
            // The bucket id is joined into the selection text, so 42 gives BUCKET_ID followed by
            // "=42"; no selection arguments are used.
            String condition = MediaStore.Images.ImageColumns.BUCKET_ID + "=" + params[0];
            cursor = MediaStore.Images.Media.query(gallery.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, condition, MediaStore.Images.ImageColumns._ID);
            int ID_Index = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int Image_Index = 0;
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                int imageID = cursor.getInt(ID_Index);
                Image_Index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imageIds.add(imageID);
                imagePaths.add(cursor.getString(Image_Index));
            }
            cursor.close();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // The dialog is dismissed first, on the main thread, before any gallery state changes.
        progressDialog.dismiss();

        // Clearing and refilling, rather than assigning new lists, keeps the same list objects the
        // gallery gave its adapter, so the adapter sees the new rows.
        gallery.imageIds.clear();
        gallery.imageIds.addAll(imageIds);
        gallery.imagePaths.clear();
        gallery.imagePaths.addAll(imagePaths);
        // Without this the grid keeps showing the old item count.
        gallery.photoAdapter.notifyDataSetChanged();

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }
}
