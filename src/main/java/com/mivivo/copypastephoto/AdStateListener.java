package com.mivivo.copypastephoto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Only one callback does anything, and it shows the stored interstitial; the other two are empty.
 */
final class AdStateListener extends AdListener {

	private final InterstitialAd interstitial;
	private final actv_Main activity;

	AdStateListener(actv_Main activity, InterstitialAd interstitial) {
		this.activity = activity;
		this.interstitial = interstitial;
	}

	@Override
	public final void onAdClosed() {

	}

	@Override
	public final void onAdFailedToLoad(int code) {
	}

	@Override
	final public void onAdLoaded() {
		interstitial.show();
	}
}
