package com.mivivo.copypastephoto;

/**
 * Only one callback does anything, and it calls a() on the stored object; the other two are empty.
 */
final class AdStateListener extends com.google.android.gms.ads.a_2 {

	private final com.google.android.gms.ads.e adRequest;
	private final actv_Main activity;

	AdStateListener(actv_Main activity, com.google.android.gms.ads.e adRequest) {
		this.activity = activity;
		this.adRequest = adRequest;
	}

	@Override
	public final void b() {

	}

	@Override
	public final void a(int code) {
	}

	@Override
	final public void a() {
		adRequest.a();
	}
}
