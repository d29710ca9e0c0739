// Stand-in for the Millennial Media ad SDK: an ad service that is not rebuilt here. It keeps only
// the members that Game calls and uses no network.
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK {

	public static void initialize(Context context) {
	}
}
