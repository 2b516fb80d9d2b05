/*
 * Lets the user crop the bitmap held in ImageUtils.placeholder and shows a banner ad. The caller
 * must set placeholder before starting this screen. The crop button replaces placeholder with the
 * cropped bitmap and returns RESULT_OK, while exit finishes without setting a result, which the
 * caller receives as RESULT_CANCELED.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import evrimex.ImageUtils;

public class actv_cropper extends Activity implements View.OnClickListener
{
    /**
     * Defaults to 10:10; kept across recreation through the saved instance state.
     */
    private int aspectRatioX = 10;
    private int aspectRatioY = 10;

    private CropImageView cropView;
    private Button cropButton;
    private Button exitButton;

    @Override
    public void onClick(View view)
    {
        // Buttons are matched by object identity against the views found in onCreate.
        if(view == this.cropButton)
        {
            ImageUtils.placeholder = this.cropView.getCroppedImage();
            this.setResult(RESULT_OK, getIntent());
            finish();
        }
        else if(view == this.exitButton)
        {
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.actv_crop);

        Bitmap bitmap = ImageUtils.placeholder;

        this.cropView = (CropImageView)findViewById(R.id.crop_CropImageView);

        this.cropView.setImageBitmap(bitmap);

        this.cropButton = (Button)findViewById(R.id.crop_btnCrop);
        this.exitButton = (Button)findViewById(R.id.crop_btnExit);
        this.cropButton.setOnClickListener(this);
        this.exitButton.setOnClickListener(this);

        AdView mAdView = (AdView) findViewById(R.id.adViewcrop);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate; getInt yields 0 if a key is absent.
        this.aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
        this.aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("ASPECT_RATIO_X", this.aspectRatioX);
        outState.putInt("ASPECT_RATIO_Y", this.aspectRatioY);
    }
}
