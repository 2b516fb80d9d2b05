/*
 * Start screen of the app. On creation it records the display size in ImageUtils, creates the
 * external root and saves directories, initialises ImageUtils, wires the four buttons to this
 * activity and loads a banner ad. Clicks open the gallery, a store search, the app's store page,
 * or a share chooser with the store link; back shows an exit popup instead of closing.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import evrimex.ImageUtils;
import popup.ExitPopup;

public class welcome extends Activity implements View.OnClickListener {
	private Button startButton;
	private Button stickerButton;
	private Button rateButton;
	private Button shareButton;

	/**
	 * mkdir creates only the last path element and its result is ignored, so a directory whose
	 * parent is missing is silently not created.
	 */
	private static void createDirectory(String path) {
		File directory = new File(path);

		if (!directory.exists())
			directory.mkdir();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back does not close the screen by itself.
		new ExitPopup(this).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Start_bt:
			Intent intent2;
			intent2 = new Intent(this, actv_gallery.class);
			startActivity(intent2);
			Log.e("kaka", "233");
			break;
		case R.id.sticker_bt:
			try {
				// Any exception, such as ActivityNotFoundException when no app handles market:
				// links, is swallowed and the click does nothing.
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://search?q=pub:").append("Example Studio").toString())));
			} catch (Exception ex) {
			}
			break;
		case R.id.rate_bt:
			String myapp = getApplicationContext().getPackageName()
					.toString();
			try {
				startActivity(new Intent("android.intent.action.VIEW", Uri
						.parse("market://details?id=" + myapp)));

			} catch (Exception e) {

			}
			break;
		case R.id.sharefacebook_bt:
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// The shared text is the public store page address built from this app's package name.
			String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Best App For Android");
			shareIntent
					.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(shareIntent,
					"Share App Cut and Paste Photo"));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		final DisplayMetrics metrics = this.getResources().getDisplayMetrics();

		// Taken in pixels from the display metrics at the time onCreate runs.
		ImageUtils.maxHeight = metrics.heightPixels;
		ImageUtils.maxWidth = metrics.widthPixels;

		// The root is created before savesDir, which matters when savesDir lies inside it, because
		// createDirectory does not create missing parents.
		welcome.createDirectory(ImageUtils.externalRoot);
		welcome.createDirectory(ImageUtils.savesDir);

		ImageUtils.init(this);
		
		startButton = (Button) findViewById(R.id.Start_bt);
		startButton.setOnClickListener(this);
		stickerButton = (Button) findViewById(R.id.sticker_bt);
		stickerButton.setOnClickListener(this);
		rateButton = (Button) findViewById(R.id.rate_bt);
		rateButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.sharefacebook_bt);
		shareButton.setOnClickListener(this);
		AdView adView = (AdView) this.findViewById(R.id.adViewwecamel);
		AdRequest.Builder builder = new AdRequest.Builder();
		adView.loadAd(builder.build());
	}
}
