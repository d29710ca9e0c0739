// Stand-in for the Chartboost ad SDK: an ad service that is not rebuilt here. It keeps only the
// members that Menu calls, shows no real ad and uses no network.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	private static final Chartboost shared = new Chartboost();

	private boolean interstitialShowing;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** Puts an interstitial on screen. */
	public void showInterstitial() {
		interstitialShowing = true;
	}

	/** Closes an interstitial that is on screen; true when there was one. */
	public boolean onBackPressed() {
		boolean closed = interstitialShowing;
		interstitialShowing = false;
		return closed;
	}
}
