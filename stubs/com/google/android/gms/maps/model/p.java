// Stand-in for the map library's tile reader: reads a tile from a parcel.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class p {
	/** Reads width, height and the byte array, in that order. */
	public static Tile a(Parcel in) {
		int width = in.readInt();
		int height = in.readInt();
		byte[] data = in.createByteArray();
		return new Tile(width, height, data);
	}
}
