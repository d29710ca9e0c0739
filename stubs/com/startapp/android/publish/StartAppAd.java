// Stand-in for the StartApp ad SDK: an ad service that is not rebuilt here. It keeps only the
// members that Menu calls, shows no ad and uses no network.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public static void init(Context context, String developerId, String appId) {
	}

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}
}
