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
	private IBinder remote;

	c_2(IBinder remote) {
		this.remote = remote;
	}

	public final IBinder asBinder() {
		return this.remote;
	}

	public final Tile a(int x, int y, int zoom)
			throws RemoteException {
		Tile tile;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data
					.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
			data.writeInt(x);
			data.writeInt(y);
			data.writeInt(zoom);
			// Flags 0 make this a blocking call; the remote side must read the
			// token and three ints in this same order.
			this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			reply.readException();
			// A leading zero int means the remote returned no tile, so null is returned instead of
			// reading a Tile.
			if (reply.readInt() != 0) {
				tile = p.a(reply);
			} else {
				tile = null;
			}
		} finally {
			// Both parcels are recycled even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
		return tile;
	}
}
