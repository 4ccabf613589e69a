// Stand-in for the AppLovin ad SDK (the served versions lack members the code calls); there is no ad network here.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
