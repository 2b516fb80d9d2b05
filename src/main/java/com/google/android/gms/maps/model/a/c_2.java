package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.p;

/**
 * Binder client proxy: each call marshals its arguments into a Parcel and sends them to the remote
 * object held in the field below.
 */
final class c_2 implements a_2 {
	private IBinder a;

	c_2(IBinder paramIBinder) {
		this.a = paramIBinder;
	}

	public final IBinder asBinder() {
		return this.a;
	}

	public final Tile a(int paramInt1, int paramInt2, int paramInt3)
			throws RemoteException {
		Tile localTile;
		Parcel localParcel1 = Parcel.obtain();
		Parcel localParcel2 = Parcel.obtain();
		try {
			localParcel1
					.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			localParcel1.writeInt(paramInt1);
			localParcel1.writeInt(paramInt2);
			localParcel1.writeInt(paramInt3);
			// Transaction code 1 with flags 0 is a blocking call; the remote side must read the
			// token and three ints in this same order.
			this.a.transact(1, localParcel1, localParcel2, 0);
			localParcel2.readException();
			// A leading zero int means the remote returned no tile, so null is returned instead of
			// reading a Tile.
			if (localParcel2.readInt() != 0) {
				p creator = Tile.a;
				localTile = p.a(localParcel2);
			} else {
				localTile = null;
			}
		} finally {
			// Both parcels are recycled even when transact or readException throws.
			localParcel2.recycle();
			localParcel1.recycle();
		}
		return localTile;
	}
}
