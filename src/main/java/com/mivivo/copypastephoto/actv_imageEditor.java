/*
 * Hosts the image editing screen. It loads the temporary PNG bounded by the screen size and offers
 * crop, flip/rotate, filter and save buttons, with Save writing the edited bitmap back over the
 * same temporary file. resultBitmap, previewBitmap and resultView are package-visible so the popup
 * dismiss listeners can replace them after a rotate or filter choice. Cropping goes through a
 * separate cropper activity, with ImageUtils.placeholder carrying the bitmap both ways and request
 * code 2 tying the crop result back to onActivityResult.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.popup.FilterPopup;
import app.popup.RotatePopup;
import evrimex.ImageUtils;

public class actv_imageEditor extends Activity
implements View.OnClickListener {
	
	private ImageButton cropButton;
	private ImageButton rotateButton;
	private ImageButton effectButton;
	private ImageButton saveButton;
	
	private LinearLayout scrollLayout;
	
	/**
	 * Full-size working image; each edit replaces it, and Save writes it out.
	 */
	Bitmap resultBitmap = null;
	/**
	 * Starts as the very same object as resultBitmap and is transformed alongside it.
	 */
	Bitmap previewBitmap = null;
	ImageView resultView;
	ProgressDialog progressDialog;
	private Intent launchIntent = null;
	
	/**
	 * Each popup is created on first tap and reused afterwards, so its dismiss listener is
	 * attached once.
	 */
	FilterPopup effectPopup = null;
	RotatePopup rotatePopup = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_image_editor);
        
        launchIntent = getIntent();
        // Passed to each popup's constructor when the popup is first built.
        scrollLayout = (LinearLayout) findViewById(R.id.effect_layout_scroll);
        
        // Get UI elements
        resultView = (ImageView) findViewById(R.id.effect_imgResult);
        
        cropButton = (ImageButton) findViewById(R.id.effect_btnCrop);
        cropButton.setOnClickListener(this);
        
        rotateButton = (ImageButton) findViewById(R.id.effect_btnRotate);
        rotateButton.setOnClickListener(this);
        
        effectButton = (ImageButton) findViewById(R.id.effect_btnEffect);
        effectButton.setOnClickListener(this);
        
        saveButton = (ImageButton) findViewById(R.id.effect_btnSave);
        saveButton.setOnClickListener(this);
        
        //Load photo
        loadImage();
        
        // Load ads
        AdView adFemale = (AdView) this.findViewById(R.id.adViewedit);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adFemale.loadAd(adRequest);
	}
	
	private void loadImage() {
		// Decodes the temp file with the screen size as the bound; the exact scaling is left to
		// ImageUtils.decodeFile.
		resultBitmap =  ImageUtils.decodeFile(ImageUtils.tempPngFile, ImageUtils.screenWidth, ImageUtils.screenHeight);
        resultView.setImageBitmap(resultBitmap);
        // Both fields point at one bitmap until an edit replaces them.
        previewBitmap = resultBitmap;
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
	    if (resultCode == RESULT_OK) {
	        switch (requestCode) {
	        // 2 is the request code used when launching the cropper; any other code, or a crop
	        // that does not return RESULT_OK, keeps the current image.
	        case 2:
	        	// The cropper hands its result back through placeholder.
	        	resultBitmap = previewBitmap = ImageUtils.placeholder;
	        	resultView.setImageBitmap(resultBitmap);
	        	break;
	        }
	    }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.effect_btnEffect:
			if (effectPopup == null) {
				effectPopup = new FilterPopup(scrollLayout);
				PopupDismissListener pListener = 
						new PopupDismissListener(this);
				effectPopup.setOnDismissListener(pListener);
			}
			// The chosen filter takes effect through PopupDismissListener when the popup closes,
			// not here.
			effectPopup.show();
			break;
		
		case R.id.effect_btnRotate:
			if (rotatePopup == null) {
				rotatePopup = new RotatePopup(scrollLayout);
				EditDismissListener eListener = 
						new EditDismissListener(this);
				rotatePopup.setOnDismissListener(eListener);
			}
			rotatePopup.show();
			break;

		case R.id.effect_btnSave:
			
            // Save edited image
            try {
            	File file = new File(ImageUtils.tempPngFile);
			    FileOutputStream out = new FileOutputStream(file);
			    // PNG is lossless, so the quality argument of 100 has no effect on the output.
			    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			    setResult(RESULT_OK, launchIntent);
			    
			    out.flush();
			    out.close();
			    
			    // Recycle image
			    resultBitmap.recycle();
				previewBitmap.recycle();
            } catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
            
            // Reached even when writing failed, so the caller gets RESULT_OK either way.
            setResult(RESULT_OK, getIntent());
			finish();
			break;
			
		case R.id.effect_btnCrop:
			// Hands the current result to the cropper through the shared static field.
			ImageUtils.placeholder = resultBitmap;
			Intent cropIntent = new Intent(this, actv_cropper.class);
	        // Request code 2 is matched in onActivityResult.
	        startActivityForResult(cropIntent, 2);
			break;
		}
	}
}
