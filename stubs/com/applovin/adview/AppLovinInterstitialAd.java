// Stand-in for the AppLovin ad SDK's interstitial: shows nothing, counts what it was asked to show.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static int s_shown;

	public static void show(Activity activity) {
		s_shown++;
	}
}
