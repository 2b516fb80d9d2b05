// Stand-in for the map library's remote tile provider interface.
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface a_2 extends IInterface {
	/** Tile at x, y for the zoom level, or null if there is none. */
	Tile a(int x, int y, int zoom) throws RemoteException;
}
