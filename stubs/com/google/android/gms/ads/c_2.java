// Stand-in for the ad library's request builder: builds an empty request.
package com.google.android.gms.ads;

public final class c_2 {
	public c_2() {
	}

	public AdRequest a() {
		return new AdRequest();
	}
}
