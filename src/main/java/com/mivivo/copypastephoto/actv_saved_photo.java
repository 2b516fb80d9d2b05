/*
 * Lists the files in ImageUtils.savesDir in a grid and opens the tapped one in actv_photo_viewer.
 * The adapter is created over photoPaths first. The paths are then added and notifyDataSetChanged
 * is called so the grid picks them up.
 */
package com.mivivo.copypastephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import app.adapter.UrlImageAdapter;
import evrimex.ImageUtils;

public class actv_saved_photo extends Activity 
implements AdapterView.OnItemClickListener {

	private GridView gridView;
	private ArrayList photoPaths = new  ArrayList();
	private UrlImageAdapter photoAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_saved_photo);
		
		photoAdapter = new UrlImageAdapter(this, photoPaths, (byte) 0);
		
		gridView = (GridView) findViewById(R.id.saved_photo_gridview);
		gridView.setAdapter(photoAdapter);
		gridView.setOnItemClickListener(this);
		
		String dirPath = ImageUtils.savesDir;
		File dirFile = new File(dirPath);
		// list() returns bare file names in no guaranteed order, and returns null when the folder
		// cannot be listed.
		String[] fileArray = dirFile.list();

		// The folder may be missing or unreadable
		if (fileArray != null) {
			for (int i = 0; i < fileArray.length; ++i) {
				String photoPath = "file://" + dirPath + fileArray[i];
				photoPaths.add(photoPath);
			}
		}

		photoAdapter.notifyDataSetChanged();
		
		// Load ads
        AdView adFemale = (AdView) this.findViewById(R.id.adViewsave);
        AdRequest adRequest = new AdRequest.Builder()
        .build();
        adFemale.loadAd(adRequest);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Grid positions index photoPaths directly, so the grid order is the list order.
		String path = (String) photoPaths.get(position);
		Intent intent = new Intent (this, actv_photo_viewer.class);
		intent.putExtra("data", path);
		startActivity(intent);
	}
}
