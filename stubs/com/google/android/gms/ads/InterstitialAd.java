// Stand-in for the ad library's interstitial ad: loading never succeeds, so the listener is
// never called, and showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/** Would set the ad unit id; ignored. */
	public void setAdUnitId(String unitId) {
	}

	/** Would load an ad; serves none. */
	public void loadAd(AdRequest request) {
	}

	/** Would set the ad listener; never called, as no ad ever loads. */
	public void setAdListener(AdListener listener) {
	}

	/** Would show the loaded ad; there never is one. */
	public void show() {
	}
}
