package com.mivivo.copypastephoto;

/**
 * Handles interstitial ad events for the gallery screen.
 */
final class InterstitialListener extends com.google.android.gms.ads.a_2 {
    final actv_gallery gallery;
    private final com.google.android.gms.ads.e listener;

    InterstitialListener(actv_gallery gallery, com.google.android.gms.ads.e listener) {
        this.gallery = gallery;
        this.listener = listener;
    }

    /**
     * Shows the interstitial once this callback fires, so it appears only after loading.
     */
    @Override
    public final void a() {
        this.listener.a();
    }

    @Override
    public final void a(int statusCode) {
    }

    @Override
    public final void b() {
    }
}
