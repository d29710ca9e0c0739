// Stand-in for the Millennial Media ad request: an ad service that is not rebuilt here. Game only
// creates one and hands it to MMAdView.
package com.millennialmedia.android;

public class MMRequest {
}
