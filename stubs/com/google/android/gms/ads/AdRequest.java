/*
 * Plain stand-in for Google Mobile Ads' AdRequest (the ad SDK is not served here and no ad
 * network is reached): only what the app calls, new AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
