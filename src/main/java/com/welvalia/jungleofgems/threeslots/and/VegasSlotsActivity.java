/*
 * Runs the slot game and its in-app billing. onCreate reads the stored ad-removal flag and starts
 * the billing helper. It then builds a full-screen cocos2d OpenGL view showing the main menu, and
 * sets up sound, preferences and the ad bridges. Billing is a chain of listeners: a successful
 * setup queries the inventory for seven SKUs, each owned coin pack is consumed, and each
 * successful consumption credits coins through update, which adds to the "coins" value kept by
 * SharedPref. A purchase started by actuallyBuyProduct returns through onActivityResult to mHelper
 * and then to the purchase listener, which also consumes it. The lifecycle methods forward pause,
 * resume, start, stop and destroy to the director, sound and ad bridges, and onDestroy disposes of
 * mHelper and sets it to null.
 */
package com.welvalia.jungleofgems.threeslots.and;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.welvalia.jungleofgems.threeslots.and.Layers.CoinsView;
import com.welvalia.jungleofgems.threeslots.and.Layers.MainMenuLayer;
import com.welvalia.jungleofgems.threeslots.and.common.Global;
import com.welvalia.jungleofgems.threeslots.and.common.Macros;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;
import com.welvalia.jungleofgems.threeslots.and.common.SoundManager;
import com.welvalia.jungleofgems.threeslots.and.util.IabHelper;
import com.welvalia.jungleofgems.threeslots.and.util.IabResult;
import com.welvalia.jungleofgems.threeslots.and.util.Inventory;
import com.welvalia.jungleofgems.threeslots.and.util.Purchase;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity {

	/**
	 * Does nothing beyond the base Handler; initSocial creates the one instance and stores it in
	 * handlerIAP.
	 */
	public static class VegaSlotHandlerIAP extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}

	/**
	 * Tag used by every billing log line in this class.
	 */
	private static String TAG = "Vegas Slots Activity";
	/**
	 * May be null; after a successful consumption the consume listener sets its isBuying flag, and
	 * the null check skips that step when no layer is assigned.
	 */
	public CoinsView buyCoinLayer;
	/**
	 * Set to this in onCreate; the listeners use it for preferences and for the error dialog, so
	 * they rely on onCreate having run first.
	 */
	Context context;
	/**
	 * Loaded from the "isAdRemoved" preference in onCreate, default false; it is not refreshed
	 * when a later purchase writes that preference.
	 */
	public  boolean isAdsRemoved = false;

	private CCGLSurfaceView mGLSurfaceView;

	public VegaSlotHandlerIAP handlerIAP;
	/**
	 * Holds the latest inventory, and only from a query that did not fail.
	 */
	private Inventory inventoryActivity;
	
	// Call back after Querying the already paid items
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs once the query started in the setup callback finishes; on failure it returns
		// without touching stored state. The if/else chain checks removeads first, then the coin
		// packs from smallest to largest, and acts on at most one SKU per call: when coin1k and
		// coin8000 are both owned, only coin1k is consumed here.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			// Is it a failure?
			if (result.isFailure()) {
				return;
			}

			inventoryActivity = inventory;
			// Determine if we Own Remove of Ads
			if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.removeads")) {
				// hasPurchase has just returned true, so the value stored below is always true.
				boolean isAdRemoved = inventory
						.hasPurchase("com.welvalia.jungleofgems.threeslots.and.removeads");

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = prefs.edit();
				// Same key that onCreate reads into isAdsRemoved; commit writes synchronously
				// before returning.
				editor.putBoolean("isAdRemoved", isAdRemoved);
				editor.commit();
			}
			// Determine if we Own 1000 Coins
			else if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.coin1k")) {
				// Consuming lets the pack be bought again; the coins are credited in
				// mConsumeFinishedListener, not here.
				mHelper.consumeAsync(inventory
						.getPurchase("com.welvalia.jungleofgems.threeslots.and.coin1k"),
						mConsumeFinishedListener);

			}
			// Determine if we Own 3200 Coins
			else if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.coin3k2")) {
				mHelper.consumeAsync(inventory
						.getPurchase("com.welvalia.jungleofgems.threeslots.and.coin3k2"),
						mConsumeFinishedListener);

			}
			// Determine if we Own 8000 Coins
			else if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.coin8000")) {
				mHelper.consumeAsync(inventory
						.getPurchase("com.welvalia.jungleofgems.threeslots.and.coin8000"),
						mConsumeFinishedListener);

			}
			// Determine if we Own 20000 Coins
			else if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.coin20k")) {
				mHelper.consumeAsync(inventory
						.getPurchase("com.welvalia.jungleofgems.threeslots.and.coin20k"),
						mConsumeFinishedListener);

			}
			// Determine if we Own 80000 Coins
			else if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.coin80k")) {
				mHelper.consumeAsync(inventory
						.getPurchase("com.welvalia.jungleofgems.threeslots.and.coin80k"),
						mConsumeFinishedListener);

			}
			// Determine if we Own 200000 Coins
			else if (inventory
					.hasPurchase("com.welvalia.jungleofgems.threeslots.and.coin200k")) {
				mHelper.consumeAsync(
						inventory
								.getPurchase("com.welvalia.jungleofgems.threeslots.and.coin200k"),
						mConsumeFinishedListener);

			}

		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// mHelper calls this once the purchase result has been passed to it through
		// onActivityResult.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			try {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: "
						+ purchase);

				// A failed purchase only logs and shows a long toast with the result, and nothing
				// is credited.
				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);
					Toast.makeText(getApplicationContext(),
							"Error purchasing" + result, Toast.LENGTH_LONG)
							.show();

				} else {
					// consume the purchase in case of completion
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
				}

			} catch (Exception e) {

				// Any exception thrown in the handler is shown as a dialog holding its full stack
				// trace, built on the context set in onCreate.
				AlertDialog alert = new AlertDialog.Builder(VegasSlotsActivity.this.context).create();
				StringWriter errors = new StringWriter();
				e.printStackTrace(new PrintWriter(errors));
				alert.setMessage(errors.toString());
				alert.show();
			}
		}

	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Reached after a fresh purchase and also after consuming packs found by the inventory
		// query, so packs still owned from an earlier run are credited here as well.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// On failure only a log line is written; no coins or flags change.
			if (result.isSuccess()) {
				if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.coin1k")) {

					// If condition to keep track of our updating quantities
					update(VegasSlotsActivity.this.context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"1000 Coins Bought Successfully!", Toast.LENGTH_LONG)
							.show();
					// The 1000, 3200 and 8000 packs store "showAd" as true, while the 20000, 80000
					// and 200000 packs store it as false.
					SharedPref.putValue("showAd", true);

				} else if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.coin3k2")) {

					// If condition to keep track of our updating quantities

					update(VegasSlotsActivity.this.context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"3200 Coins Bought Successfully!", Toast.LENGTH_LONG)
							.show();
					SharedPref.putValue("showAd", true);

				} else if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.coin8000")) {

					// If condition to keep track of our updating quantities

					update(VegasSlotsActivity.this.context, purchase.getSku());

					Toast.makeText(getApplicationContext(),
							"8000 Coins Bought Successfully!", Toast.LENGTH_LONG)
							.show();
					SharedPref.putValue("showAd", true);

				} else if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.coin20k")) {

					// If condition to keep track of our updating quantities

					update(VegasSlotsActivity.this.context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"20000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
					SharedPref.putValue("showAd", false);

				} else if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.coin80k")) {

					// If condition to keep track of our updating quantities

					update(VegasSlotsActivity.this.context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"80000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
					SharedPref.putValue("showAd", false);

				} else if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.coin200k")) {

					// If condition to keep track of our updating quantities

					update(VegasSlotsActivity.this.context, purchase.getSku());
					Toast.makeText(getApplicationContext(),
							"200000 Coins Bought Successfully!",
							Toast.LENGTH_LONG).show();
					SharedPref.putValue("showAd", false);

				} else if (purchase.getSku().equals(
						"com.welvalia.jungleofgems.threeslots.and.removeads")) {
					Toast.makeText(getApplicationContext(),
							"Congratulations! Ads have been removed",
							Toast.LENGTH_LONG).show();

					// For this SKU, update writes "isAdRemoved" as true and adds zero coins.
					update(VegasSlotsActivity.this.context, "com.welvalia.jungleofgems.threeslots.and.removeads");
				}

				// The coin store, if one was opened, closes once it sees isBuying
				if (buyCoinLayer != null)
					buyCoinLayer.isBuying = true;
				// The lobby, if it is what runs, shows the new balance at once
				CCNode running = CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
				if (running instanceof MainMenuLayer)
					((MainMenuLayer) running).updateCoins(null);

				Log.d(TAG, "Consumption successful. Provisioning.");
			} else {
				Log.d(TAG, "Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Read before billing setup starts, because the inventory listener may later overwrite the
		// same key.
		isAdsRemoved = prefs.getBoolean("isAdRemoved", false);

		AppLovinSdk.initializeSdk(this);

		// Set before startSetup, so the asynchronous billing listeners never see a null context.
		context = this;
		// compute your public key and store it in base64EncodedPublicKey
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		// Created before any purchase can begin; while it is null, actuallyBuyProduct and
		// onActivityResult do nothing.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// startSetup is asynchronous, and the inventory query is issued only from its success
		// branch; a failed setup just logs, and later purchase attempts go to the catch in
		// actuallyBuyProduct.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				// Hooray, IAB is fully set up!
				else {
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);

					// This is the SKUs for the products that are currently
					// available for sale
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.removeads");
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.coin1k");
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.coin3k2");
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.coin8000");
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.coin20k");
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.coin80k");
					additionalSkuList
							.add("com.welvalia.jungleofgems.threeslots.and.coin200k");

					try {
						// The true argument asks for item details as well as owned purchases for
						// the listed SKUs; an IllegalStateException from the helper is logged and
						// the query is skipped.
						mHelper.queryInventoryAsync(true, additionalSkuList,
								mGotInventoryListener);
					} catch (IllegalStateException e) {
						Log.d(TAG,
								"illeagal state exception on query inventory");
					}
				}
			}
		});

		mHelper.enableDebugLogging(true);

		// requestWindowFeature has to run before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mGLSurfaceView = new CCGLSurfaceView(this);
		// attach the OpenGL view to a window
		CCDirector director = CCDirector.sharedDirector();
		// The director must be attached to the view before that view becomes the content view.
		director.attachInView(mGLSurfaceView);
		director.setDeviceOrientation(1);

		setContentView(mGLSurfaceView);
		CGSize size = CCDirector.sharedDirector().winSize();
		Log.i("size =",
				String.format("width = %f, height = %f", size.width,
						size.height));

		// The game is laid out for a fixed 960 by 640 design size, set after the real window size
		// has been logged.
		director.setScreenSize(960, 640);
		// One frame every 1/60 s, which is 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		CCDirector.sharedDirector().setDisplayFPS(false);
		// These initialisers run after the design size is fixed and before MainMenuLayer is
		// constructed below.
		Macros.INIT_SIZE_SCALE();
		SharedPref.initialize();
		SoundManager.sharedSoundManager().initialize();
		// Besides the ad bridges, initSocial creates handlerIAP.
		initSocial();

		SoundManager.sharedSoundManager().playMusic(R.raw.panicatthecasino);
		// call the first scene
		CCScene scene = CCScene.node();
		// The menu layer is the scene's only child, so the daily-bonus check and the consume
		// listener both reach it as child zero.
		scene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().runWithScene(scene);

		// The daily bonus, once a calendar day
		if (!String.format("%tF", new Date()).equals(SharedPref.getStringValue("bonusDate", "")))
			((MainMenuLayer) scene.getChildren().get(0)).DailyBonus(null);
	}

	
	// Activity Result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// After onDestroy has set mHelper to null, results are not passed on, not even to the base
		// class.
		if (mHelper != null) {
			// handleActivityResult returns false for results that do not belong to the billing
			// flow, and only those reach the base class.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);

			}
		}
	}

	IabHelper mHelper;

	/**
	 * Starts a purchase for SKU with request code 10001 and an empty payload; the result reaches
	 * mPurchaseFinishedListener through onActivityResult. An IllegalStateException from a busy or
	 * unready helper shows a short retry toast, and the method does nothing while mHelper is null.
	 */
	public void actuallyBuyProduct(String SKU) {
		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper != null) {
			try {
				mHelper.launchPurchaseFlow(this, SKU, 10001,
						mPurchaseFinishedListener, "");
			} catch (IllegalStateException e) {
				Toast.makeText(this, "Please retry in a few seconds.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Static so that any Context can be used; SKU is matched case-insensitively. Each coin pack
	 * sets its Global purchased flag and picks its Global amount, while removeads or an unknown
	 * SKU leaves nCoin at 0. Example: coin3k2 makes nCoin Global.COIN_BUY3200, and a stored total
	 * of 500 becomes 500 plus that amount.
	 */
	public static void update(Context context, String SKU) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		int nCoin = 0;
		// Updating the quantities
		if ("com.welvalia.jungleofgems.threeslots.and.coin1k".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_1000 = true;
			settings.edit().putBoolean(
					"com.welvalia.jungleofgems.threeslots.and.coin1k", false);
			nCoin = Global.COIN_BUY1000;

		} else if ("com.welvalia.jungleofgems.threeslots.and.coin3k2"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_3200 = true;
			settings.edit().putBoolean(
					"com.welvalia.jungleofgems.threeslots.and.coin3k2", false);
			nCoin = Global.COIN_BUY3200;
		} else if ("com.welvalia.jungleofgems.threeslots.and.coin8000"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_8000 = true;
			settings.edit().putBoolean(
					"com.welvalia.jungleofgems.threeslots.and.coin8000", false);
			nCoin = Global.COIN_BUY8000;
		} else if ("com.welvalia.jungleofgems.threeslots.and.coin20k"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			settings.edit().putBoolean(
					"com.welvalia.jungleofgems.threeslots.and.coin20k", false);
			nCoin = Global.COIN_BUY20000;
		} else if ("com.welvalia.jungleofgems.threeslots.and.coin80k"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_80000 = true;
			settings.edit().putBoolean(
					"com.welvalia.jungleofgems.threeslots.and.coin80k", false);
			nCoin = Global.COIN_BUY80000;
		} else if ("com.welvalia.jungleofgems.threeslots.and.coin200k"
				.equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_200000 = true;
			settings.edit().putBoolean(
					"com.welvalia.jungleofgems.threeslots.and.coin200k", false);
			nCoin = Global.COIN_BUY200000;
		}
		// Changes for removal ads
		else if ("com.welvalia.jungleofgems.threeslots.and.removeads"
				.equalsIgnoreCase(SKU)) {
			// Writes the same key that onCreate and the inventory listener use; commit makes it
			// persist at once.
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isAdRemoved", true);
			editor.commit();
		}

		// add coins to current coins
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin += nCoin;
		SharedPref.putValue("coins", currentCoin);
	}

	public static void requestFacebookLogin() {
	}

	/**
	 * Shows the interstitial that initSocial cached.
	 */
	public void moreGames() {
		ChartboostXBridge.showInterstitial();
	}

	String appId = "YOUR_CHARTBOOST_APP_ID";
	String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	String appKey = "YOUR_AMAZON_APP_KEY";

	/**
	 * The bridge gets this activity first, then the id and signature, and only after that installs
	 * and caches content. The Amazon ad is shown and then hidden at once, and the handler is
	 * created last.
	 */
	public void initSocial() {
		// ChartboostX cbx
		ChartboostXBridge.initChartboostXBridge(this);
		ChartboostXBridge.setAppId(appId);
		ChartboostXBridge.setAppSignature(appSignature);
		ChartboostXBridge.install();
		ChartboostXBridge.cacheMoreApps();
		ChartboostXBridge.cacheInterstitial();

		// Amazon IAP
		AmazonIAP.s_activity = this;
		// Amazon AD

		AmazonAd.init(this);
		// The key is set after init(this) and before the first showAd.
		AmazonAd.setAppKey(appKey);
		AmazonAd.showAd();
		AmazonAd.hideAd();

		handlerIAP = new VegaSlotHandlerIAP();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Forwards the start to the bridge, and the observer is registered again on every start.
		ChartboostXBridge.onStart();

		AmazonIAP.registerObserver();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Music and the director pause together, so the game loop and sound stop while the
		// activity is hidden.
		SoundManager.sharedSoundManager().pauseMusic();

		CCDirector.sharedDirector().onPause();
		
	}

	@Override
	public void onStop() {
		super.onStop();
		ChartboostXBridge.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sound resumes through SoundEngine directly, while pausing used SoundManager.
		SoundEngine.sharedEngine().resumeSound();

		CCDirector.sharedDirector().onResume();

		// Amazon IAP is initiated and the bridge re-initialised with this activity on every
		// resume, not only the first.
		AmazonIAP.initiate();
		
		ChartboostXBridge.initChartboostXBridge(this);
	
	}

	@Override
	public void onDestroy() {
		// Stops the music, ends the director and destroys the bridges. mHelper is disposed of and
		// set to null, so late consume callbacks return early and onActivityResult ignores
		// results.
		super.onDestroy();
		SoundManager.sharedSoundManager().stopMusic();
		CCDirector.sharedDirector().end();
		ChartboostXBridge.onDestroy();
		AmazonAd.destroy();
		if (mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	@Override
	 public void onBackPressed() {
		 // The bridge gets the back press first, to close its own overlay; the default back action
		 // runs only when it returns false.
		 if( !ChartboostXBridge.onBackPressed() ){
		   super.onBackPressed();
		 }
	 }

}
