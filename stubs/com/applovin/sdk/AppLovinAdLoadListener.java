// Stand-in for the AppLovin ad SDK: told when an ad is loaded.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
