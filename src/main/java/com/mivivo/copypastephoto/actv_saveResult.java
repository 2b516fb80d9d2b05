/*
 * Shows the finished image loaded from the temporary PNG and lets the user save a named copy, crop
 * it again, or share the temporary file. Saving opens a name prompt handled by
 * SaveDialogClickListener. The static saveToGallery writes a bitmap into ImageUtils.savesDir and
 * hands the file to GalleryScanner. Cropping exchanges the displayed bitmap with the cropper
 * through ImageUtils.placeholder under request code 2. Leaving with Back, or destroying the
 * activity, deletes the temporary file.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import evrimex.GalleryScanner;
import evrimex.ImageUtils;

public class actv_saveResult extends Activity implements View.OnClickListener {

	private ImageButton saveButton;
	private ImageButton shareButton;
	private ImageButton cropButton;
	
	private RelativeLayout funcLayout;
	private ImageView resultView;
	// Bitmap to hold result
	Bitmap displayedBitmap;
	// Result width & height
	private int imageWidth;
	private int imageHeight;
	
	// Writes the bitmap as PNG into the saves folder and registers it with the gallery
	static void saveToGallery(actv_saveResult activity, Bitmap bitmap, String fileName) {
		activity.getFilesDir();
		// fileName is used exactly as given, so any extension must already be part of it. A
		// missing directory makes FileOutputStream throw FileNotFoundException.
		File dir = new File(ImageUtils.savesDir);
		File file = new File(dir, fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			new GalleryScanner(activity, file);
			out.close();
		} catch (FileNotFoundException e) {
			// Failures are only logged; the caller gets no return value or exception to check.
			Log.e("Save to gallery", e.getMessage());
		} catch (IOException e) {
			Log.e("Save to gallery", e.getMessage());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Request code 2 matches the crop launch in onClick.
				resultView.setImageBitmap(ImageUtils.placeholder);
				displayedBitmap = ImageUtils.placeholder;
				// Clearing placeholder drops the static reference once this activity holds the
				// cropped bitmap.
				ImageUtils.placeholder = null;
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_save_result);
        
        funcLayout = (RelativeLayout) findViewById(R.id.save_result_funcLayout);
        resultView = (ImageView) findViewById(R.id.save_result_imgResult);
        
        saveButton = (ImageButton) findViewById(R.id.save_result_btnSave);
        cropButton = (ImageButton) findViewById(R.id.save_result_btnCrop);
        shareButton = (ImageButton) findViewById(R.id.save_result_btnShare);
        
        saveButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        
        // Calculate result image width & height
     	imageHeight = ImageUtils.maxHeight - 100;
     	imageWidth = ImageUtils.maxWidth;
     	
     	// Assigns the bitmap field declared further down, beside onDestroy.
     	bitmap = ImageUtils.decodeFile(ImageUtils.tempPngFile, imageWidth, imageHeight);
     	resultView.setImageBitmap(bitmap);
     	// displayedBitmap follows each crop, so cropping again starts from the cropped image.
     	displayedBitmap = bitmap;
	}
	
	@Override
	public void onBackPressed() {
		// onDestroy deletes it too, but pressing Back removes the file before the activity
		// finishes.
		ImageUtils.deleteTempFile();
		super.onBackPressed();
	}

	Bitmap bitmap;	
	@Override
	protected void onDestroy() {
		ImageUtils.deleteTempFile();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference, not by view id.
		if (v == saveButton) {
			// Get prompt ready to go
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("File name : ");
			final EditText text = new EditText(this);
			alert.setView(text);
			// Set prompt response event
			SaveDialogClickListener sListener = new SaveDialogClickListener(this, text);
			alert.setPositiveButton("Save", sListener);
			alert.setNegativeButton("Cancel", sListener);
			alert.show();
		}
		else if (v == cropButton) {
			ImageUtils.placeholder = displayedBitmap;
			Intent cropIntent = new Intent(this, actv_cropper.class);
	        startActivityForResult(cropIntent, 2);
		} 
		else if (v == shareButton) {
			Intent queryIntent = new Intent(Intent.ACTION_SEND); 
			queryIntent.setType("image/png");
			queryIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + ImageUtils.tempPngFile.replace(" ", "%20")));
			// The text extra is a store link built from the package name.
			queryIntent.putExtra(Intent.EXTRA_TEXT, 
			        "https://play.google.com/store/apps/details?id=" + ImageUtils.packageName);
			// The chooser lets the user pick the receiving app each time.
			startActivity(Intent.createChooser(queryIntent, "amazing photo"));
		}
	}
}
