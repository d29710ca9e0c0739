// Stand-in for the Millennial Media banner view: an ad service that is not rebuilt here. Layout
// game inflates it; it draws no ad and uses no network.
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MMAdView extends View {

	private MMRequest request;

	public MMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMMRequest(MMRequest request) {
		this.request = request;
	}

	/** Asks for an ad with the request that was set; with no ad service there is none to show. */
	public void getAd() {
	}
}
