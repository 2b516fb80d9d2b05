// Stand-in for the ad library's listener base class: every callback is empty.
package com.google.android.gms.ads;

public class AdListener {
	/** Ad loaded. */
	public void onAdLoaded() {
	}

	/** Ad failed to load with an error code. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** Ad closed. */
	public void onAdClosed() {
	}
}
