/*
 * Lets the user browse stickers by category in a grid and returns the chosen sticker's path to the
 * caller. Loads run through StickerLoadTask, which is given a category number. loadCategory first
 * takes the paths BackgroundLister holds for that category, keeping those whose files still exist.
 * If the lister holds none, it falls back to the matching assets folder. stickerPaths is the list
 * the grid adapter was built on, and useAssets records which source filled it.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.adapter.UrlImageAdapter;
import evrimex.ImageUtils;
import data.BackgroundLister;

public class actv_sticker extends Activity 
implements View.OnClickListener, AdapterView.OnItemClickListener {

	BackgroundLister stickerLoader;
	ArrayList stickerPaths = new ArrayList();
	
	ProgressDialog progressDialog;  
	
	private AssetManager assetManager;
	UrlImageAdapter stickerAdapter;
	/**
	 * True when stickerPaths came from the assets, false when it came from saved files.
	 */
	boolean useAssets = true;
	
	private ImageView hatButton;
	private ImageView glassesButton;
	private ImageView emoticonButton;
	private GridView stickerGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.actv_sticker);
        
        // Prepare for auto lister
        stickerLoader = new BackgroundLister(this);
        // open() comes before the first load, which reaches stickerLoader through loadCategory.
        stickerLoader.open();
        
        hatButton = (ImageView) findViewById(R.id.sticker_btnHat);
        glassesButton = (ImageView) findViewById(R.id.sticker_btnGlasses);
        emoticonButton = (ImageView) findViewById(R.id.sticker_btnEmoticon);
        hatButton.setOnClickListener(this);
        glassesButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);
		
		// Both loaders clear and refill this same stickerPaths list rather than replacing it.
		stickerAdapter = new UrlImageAdapter(this, stickerPaths);
		stickerGrid = (GridView) findViewById(R.id.sticker_gridview);
		stickerGrid.setAdapter(stickerAdapter);
		stickerGrid.setOnItemClickListener(this);
		
		// Load hat as default, you must init stickerPaths by this time!
		loadStickers();
		
		// Load ads
        AdView adViewTop = (AdView) this.findViewById(R.id.adViewsticker);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adViewTop.loadAd(adRequest);
	}
	
	private void loadStickers() {  
		  
        // Create and execute task  
		StickerLoadTask sLoader = new StickerLoadTask(this);
		// 1 is the hat category in loadCategory's numbering.
		sLoader.execute(1);
    } 
	
	// Fills the sticker list for a category: saved files if there are any, otherwise the bundled assets
	static void loadCategory(actv_sticker activity, int category) {
		if (category == 3) {
			String trollCategory = ImageUtils.trollCategory;
		} else if (category == 1) {
			String hatCategory = ImageUtils.hatCategory;
		} else if (category == 2) {
			String glassesCategory = ImageUtils.glassesCategory;
		} else if (category == 4) {
			String talkCategory = ImageUtils.talkCategory;
		} else if (category == 5) {
			String emoticonCategory = ImageUtils.emoticonCategory;
		} else if (category == 6) {
			String otherCategory = ImageUtils.otherCategory;
		}
		// BackgroundLister places its paths for the category into this list.
		ArrayList savedPaths = new ArrayList();
		activity.stickerLoader.loadPaths(category, savedPaths);
		// An empty list means nothing is saved for this category, so the bundled assets are used
		// instead.
		if (savedPaths.size() != 0) {
			activity.useAssets = false;
			activity.stickerPaths.clear();
			for (int i = 0; i < savedPaths.size(); i++) {
				String path = (String) savedPaths.get(i);
				// Paths whose files no longer exist are skipped, so the grid can end up empty even
				// when saved paths were found; the return still keeps the assets out.
				if (new File(path).exists()) {
					activity.stickerPaths.add("file://" + path);
				}
			}
			return;
		}
		activity.useAssets = true;
		// Maps category numbers to asset folders. Any other number gives "", which lists the root
		// of the assets.
		activity.loadAssetStickers(category == 3 ? "stickers/troll"
				: category == 1 ? "stickers/hat"
				: category == 2 ? "stickers/glasses"
				: category == 4 ? "stickers/talk" : category == 5 ? "stickers/emoticon" : category == 6 ? "stickers/other" : "");
	}
	
	final void loadAssetStickers(String curDir) {
		// Cleared first, so a failing list leaves an empty grid rather than the previous category.
		stickerPaths.clear();
		
		try {
			assetManager = getResources().getAssets();
			String[] stickerNames = assetManager.list(curDir);

			if (stickerNames != null) {
				for (int i = 0; i < stickerNames.length; i++) {
					String stickerPath = "assets://" + curDir + "/" + stickerNames[i];
					stickerPaths.add(stickerPath);				
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		StickerLoadTask sLoader;
		switch (v.getId()) {
			case R.id.sticker_btnHat:
				// Same as the start-up load, that is, category 1.
				loadStickers();
				break;
				
			case R.id.sticker_btnGlasses:
				sLoader = new StickerLoadTask(this);
				sLoader.execute(2);
				break;
				
			case R.id.sticker_btnEmoticon:
				sLoader = new StickerLoadTask(this);
				sLoader.execute(5);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Return the selected sticker path
		Intent intent = getIntent();
		intent.putExtra("path", stickerPaths.get(position).toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
