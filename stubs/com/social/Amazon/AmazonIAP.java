// Stand-in for the Amazon in-app purchase bridge: no store here; it keeps its activity and does nothing else.
package com.social.Amazon;

import android.app.Activity;

public class AmazonIAP {
	public static Activity s_activity;

	public static void registerObserver() {
	}

	public static void initiate() {
	}
}
