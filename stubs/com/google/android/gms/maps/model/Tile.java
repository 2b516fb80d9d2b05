// Stand-in for the map library's tile: an image of the given size held as encoded bytes.
package com.google.android.gms.maps.model;

public final class Tile {
	/** Reader that rebuilds a tile from a parcel. */
	public static final p a = new p();

	public final int width;
	public final int height;
	public final byte[] data;

	public Tile(int width, int height, byte[] data) {
		this.width = width;
		this.height = height;
		this.data = data;
	}
}
