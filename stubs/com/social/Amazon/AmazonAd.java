// Stand-in for the Amazon ad bridge: no ad network here; keeps whether the banner is up.
package com.social.Amazon;

import android.app.Activity;

public class AmazonAd {
	public static boolean s_showing;

	public static void init(Activity activity) {
	}

	public static void setAppKey(String appKey) {
	}

	public static void showAd() {
		s_showing = true;
	}

	public static void hideAd() {
		s_showing = false;
	}

	public static void destroy() {
		s_showing = false;
	}
}
