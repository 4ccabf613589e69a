// Stand-in for the Chartboost ad bridge: no ad network here; it counts the interstitials it was asked to show,
// and none is ever on screen for Back to close.
package com.social.ChartboostX;

import android.app.Activity;

public class ChartboostXBridge {
	public static int s_interstitialsShown;

	public static void initChartboostXBridge(Activity activity) {
	}

	public static void setAppId(String appId) {
	}

	public static void setAppSignature(String appSignature) {
	}

	public static void install() {
	}

	public static void cacheMoreApps() {
	}

	public static void cacheInterstitial() {
	}

	public static void showInterstitial() {
		s_interstitialsShown++;
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}

	public static boolean onBackPressed() {
		return false;
	}
}
