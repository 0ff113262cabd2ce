/*
 * Plain stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here: every load
 * answers as a network with no ad to give would, through the listener's onAdFailedToLoad, and
 * show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	/** The error code of a request that was served no ad. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Called synchronously, before loadAd returns. The real SDK reports load results later
			// on the main thread, and throws if no ad unit id was set.
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	public void show() {
	}
}
