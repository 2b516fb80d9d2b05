/*
 * Stand-in for the device's media provider (authority "media"), which the host does not have. It
 * lists the image files under the pictures folder as MediaStore.Images rows (_id, _data, bucket_id,
 * bucket_display_name; one bucket per folder) and opens an image's file, for its thumbnail. The
 * start command and the tests register it; the app's manifest does not.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;

public class MediaStoreProvider extends ContentProvider {
	private static final String TABLE = "images";

	@Override
	public boolean onCreate() {
		return true;
	}

	private static ArrayList<File> listImages() {
		ArrayList<File> images = new ArrayList<File>();
		addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
		Collections.sort(images);
		return images;
	}

	private static void addImages(File dir, ArrayList<File> images) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory())
				addImages(file, images);
			else if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)"))
				images.add(file);
		}
	}

	/**
	 * The rows go into an in-memory table, so the caller's selection and order are real SQL.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER, bucket_display_name TEXT)");
		ArrayList<File> images = listImages();
		for (int i = 0; i < images.size(); i++) {
			File folder = images.get(i).getParentFile();
			ContentValues values = new ContentValues();
			// An image's _id is its place in the sorted file list, so ids shift as files come and
			// go, unlike the device's media provider, whose ids stay with a file.
			values.put("_id", i + 1);
			values.put("_data", images.get(i).getAbsolutePath());
			values.put("bucket_id", folder.getAbsolutePath().toLowerCase().hashCode());
			values.put("bucket_display_name", folder.getName());
			db.insert(TABLE, null, values);
		}
		// One image's uri ends with its id.
		if (uri.getPathSegments().size() > 3) {
			selection = "_id = ?";
			selectionArgs = new String[] { String.valueOf(ContentUris.parseId(uri)) };
		}
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	private static File imageFile(Uri uri) throws FileNotFoundException {
		ArrayList<File> images = listImages();
		int index = (int) ContentUris.parseId(uri) - 1;
		if (index < 0 || index >= images.size())
			throw new FileNotFoundException(uri.toString());
		return images.get(index);
	}

	@Override
	public String getType(Uri uri) {
		try {
			String name = imageFile(uri).getName().toLowerCase();
			return "image/" + name.substring(name.lastIndexOf('.') + 1).replace("jpg", "jpeg");
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(imageFile(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes always throw here; the device's media provider accepts inserts, updates and
		// deletes.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
