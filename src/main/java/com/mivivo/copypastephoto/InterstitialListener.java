/*
 * Shows the interstitial ad as soon as it finishes loading, so it appears whenever loading
 * completes; the failed-load and closed callbacks are empty, so both events are ignored.
 */
package com.mivivo.copypastephoto;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialListener extends AdListener {
    final actv_gallery gallery;
    private final InterstitialAd interstitial;

    InterstitialListener(actv_gallery gallery, InterstitialAd interstitial) {
        this.gallery = gallery;
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdLoaded() {
        this.interstitial.show();
    }

    @Override
    public final void onAdFailedToLoad(int statusCode) {
    }

    @Override
    public final void onAdClosed() {
    }
}
