// Stand-in for the AppLovin ad SDK's rewarded video. There is no ad network here: preload reports an ad received;
// show plays nothing and reports the video declined, unless a test's own call has put a reward (currency and
// amount, as strings) in s_rewardForTest, which it then hands on once.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
	public static final Map<String, String> s_rewardForTest = new HashMap<String, String>();
	private final AppLovinAd ad = new AppLovinAd() {
	};

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(AppLovinAdLoadListener listener) {
		listener.adReceived(ad);
	}

	public void show(Activity activity, AppLovinAdRewardListener listener) {
		if (s_rewardForTest.isEmpty()) {
			listener.userDeclinedToViewAd(ad);
		} else {
			Map<String, String> reward = new HashMap<String, String>(s_rewardForTest);
			s_rewardForTest.clear();
			listener.userRewardVerified(ad, reward);
		}
	}
}
