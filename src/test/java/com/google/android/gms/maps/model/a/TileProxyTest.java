/*
 * Drives c_2 against a local Binder. The Binder checks the interface token, reads the three ints
 * that were sent, echoes them back and then writes a one-byte array holding the transaction code.
 */
package com.google.android.gms.maps.model.a;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileProxyTest {
	@Test
	public void sendsCoordinatesAndReadsTileOrNull() throws Exception {
		c_2 proxy = new c_2(new Binder() {
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
				int x = data.readInt(), y = data.readInt(), zoom = data.readInt();
				reply.writeNoException();
				reply.writeInt(x);
				reply.writeInt(y);
				reply.writeInt(zoom);
				reply.writeByteArray(new byte[] { (byte) code });
				return true;
			}
		});
		// The echoed first int decides the result. A 1 gives a tile sized 2 by 3 whose data is
		// code 1, and the 0 below gives null.
		Tile tile = proxy.a(1, 2, 3);
		assertEquals(2, tile.width);
		assertEquals(3, tile.height);
		assertArrayEquals(new byte[] { 1 }, tile.data);
		assertNull(proxy.a(0, 2, 3));
	}
}
