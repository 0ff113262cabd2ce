/*
 * Plain stand-in for Google Mobile Ads' banner view: a view that the layouts hold and that shows
 * only its own background. There is no ad network here, so a load fetches and draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The real banner throws if its ad size or unit id is unset; this stub accepts any state.
	 */
	public void loadAd(AdRequest request) {
	}
}
