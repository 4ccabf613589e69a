/*
 * Builds and runs the main menu of a cocos2d slot game: a top bar with coins, level and rotating
 * alert text, a bottom bar, three game buttons, falling coin sprites and two overlay panels for a
 * Facebook prompt and settings. The constructor builds every node before init and viewWillAppear
 * fill them from SharedPref keys such as coins, exp, sound and fbcalling. Scheduled ticks rotate
 * the alert labels and animate the coins. Switches, ad rewards and game choice write back to
 * SharedPref, and choosing a game stores its id and replaces this layer with GameLayer.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.welvalia.jungleofgems.threeslots.and.VegasSlotsActivity;
import com.welvalia.jungleofgems.threeslots.and.common.Global;
import com.welvalia.jungleofgems.threeslots.and.common.Macros;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;
import com.welvalia.jungleofgems.threeslots.and.common.SoundManager;
import com.social.Amazon.AmazonAd;
import com.social.ChartboostX.ChartboostXBridge;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class MainMenuLayer extends CCLayer
{
	/**
	 * The trailing numbers on this and the other group heads match the z order used in addChild:
	 * overlay 0, top bar 2, bottom bar 3, settings and Facebook panels 4. The coins sit at z 1.
	 */
	CCSprite m_sprOverLay; // 0
	CCSprite moveCoin1;
	CCSprite moveCoin2;
	CCSprite moveCoin3;
	CCSprite moveCoin4;
	CCSprite moveCoin5;
	CCSprite moveCoin6;
	CCSprite moveCoin7;
	CCSprite moveCoin8;
	CCSprite moveCoin9;
	/**
	 * Fall speed of each coin in pixels per tick, matched by index to m_arrMoveCoin. Values are
	 * giveRandom(4) * 10 + 1, so one of 11, 21, 31 or 41.
	 */
	int[] moveCoinBy = new int[9];
	/**
	 * Holds moveCoin1 to moveCoin9 in that order, so handleDropCoins can loop over them by index.
	 */
	ArrayList<CCSprite> m_arrMoveCoin;

	CCSprite m_sprMenuTop; // 2
	CCSprite m_sprLogo;
	/**
	 * The three alert labels share one spot on the top bar, and changeLbl shows one at a time by
	 * opacity. lblAlert3 carries the XP-to-next-level text from sortLevelBar.
	 */
	CCLabel lblAlert1, lblAlert2, lblAlert3;
	CCSprite showLevel, image;
	CCLabel optionLvl, optionXP;
	CCLabel displayCoins;
	CCMenuItem btnCoin;
	CCMenuItem btnHome;
	CCMenuItemToggle m_btnSound;

    CCColorLayer m_LayerBottomBar; // 3
	CCMenuItem game1, game2, game3, game4, game5, game6, game7, game8, game9,
			game10, game11, game12;
	ArrayList<CCMenuItem> m_arrGameButton;

	/**
	 * Overlay panels are shown by moving them to (0, 0) and hidden by parking them at (2 * width,
	 * height), off the right edge of the screen. They are never removed.
	 */
	CCColorLayer viewSettings; // 4
	CCColorLayer viewFacebook;
	CCColorLayer viewScroll;
	CCColorLayer viewFBLoggedIn;
	CCColorLayer viewFBNotLoggedIn;
	
	CGSize winSize;

	CCLabel lblDisplayName, lblDisplayLevel, lblDisplayNameNOT,
			lblDisplayLevelNOT;

	int moveSlides;

	public boolean isAdsRemoved = false;
	int lblCounter;
	boolean defaultMessages;
	int coinsAdd;
	int betAmount;
	int linesToSpin;

	int nudgeCounter;
	String nudgeStatus;
	String nudgeLastTime;
	String autoSpinStatus;
	String cheatStatus;
	String cheatInfo;
	String endNudgeStatus;

	String chestWinStatus;
	int chestWin;
	int wonCounter;

	int row1Position;
	String addWinStatus;

	int row2Position;
	int row3Position;
	int row4Position;
	int row5Position;
	int currentWinCoins;
	String winFlashStatus;

	String holdStatus1;
	String holdStatus2;
	String holdStatus3;
	String holdStatus4;
	String holdStatus5;
	String holdPressed1;
	String holdPressed2;
	String holdPressed3;
	String holdPressed4;
	String holdPressed5;
	String holdStatus;
	int holdCounter;
	AppLovinIncentivizedInterstitial myIncentInter;
	String play;
	String won;

	int showWinItemsCounter;
	int showWinItems;
	String showWinStatus;

	String loadAdStatus;
	String advertStatus;
	String finished1;
	String finished2;
	String finished3;
	String finished4;
	String finished5;
	int prizeShuffleCounter;
	int winPostiion;
	int totalWInAmount;
	/**
	 * X of the first game button: half the screen width less 1.5 button widths, set in
	 * creatScrollUI.
	 */
	float scrollFirstPosX;
	
	/**
	 * Settings switches from creatSwitch. Index 0 shows the on image and 1 the off image, and
	 * showSettings matches them to the stored flags.
	 */
	CCMenuItemToggle switchSound, switchNotif, switchPublic;
	boolean bSound, bNotif, bPublic;
	
	String spinSafe;
	int moveRow1Counter;
	int moveRow1Amount;
	int moveRow2Counter;
	int moveRow2Amount;
	int moveRow3Counter;
	int moveRow3Amount;
	int moveRow4Counter;
	int moveRow4Amount;
	int moveRow5Counter;
	int moveRow5Amount;

	/**
	 * Order matters: creatUI builds every node that init and viewWillAppear write into, including
	 * winSize, the labels, the toggles and the panels.
	 */
	public MainMenuLayer() {
		
		setIsTouchEnabled(true);
  
		CCDirector.sharedDirector().purgeCachedData();
		
		// creat User Interface
		creatUI();

		// Initialization
		init();

		// View Will Appear
		viewWillAppear();
	}


	/**
	 * Loads persisted state into the freshly built UI and starts the two ticks. With ads not
	 * removed it shows interstitials at once and preloads one rewarded video, so coinsView can
	 * play it later. With ads removed, myIncentInter stays null.
	 */
	void init()
	{
		// The ad flag is read from the activity's default preferences, not through SharedPref.
		isAdsRemoved = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity())
				.getBoolean("isAdRemoved", false);

		if(!isAdsRemoved) {
			// Show interstitials and preload the rewarded video ad
			AmazonAd.showAd();
			ChartboostXBridge.showInterstitial();

			// Created only once per layer. preload starts fetching, and the listener only logs
			// success or the error code.
			if (myIncentInter == null) {
				myIncentInter = AppLovinIncentivizedInterstitial.create(CCDirector.sharedDirector().getActivity().getApplicationContext());
			}

			myIncentInter.preload(new AppLovinAdLoadListener() {
				@Override
				public void adReceived(final AppLovinAd ad) {
					Log.i("AppLovin", "Video Ad loaded successfully");
				}

				@Override
				public void failedToReceiveAd(final int errorCode) {
					Log.e("AppLovin", "Video Ad Load Failed: " + errorCode);
				}
			});
		}
 
        // Getting Game Scene Size
        winSize = CCDirector.sharedDirector().winSize();

        moveSlides=0;
        prizeShuffleCounter = 0;
        showWinItemsCounter = 1;

		// Sets the level bar image and the remaining-XP text once. It runs only from init, so both
		// refresh only when a new layer is built.
		sortLevelBar();
		
		viewSettings.setPosition(winSize.width * 2, winSize.height);

		// A missing id1 marks the first run. Defaults are seeded (250 coins; sound, notifications
		// and public profile on; user Guest) and id1 is set to the current date text, so later
		// runs take the else branch.
		String id1 = SharedPref.getStringValue("id1", null);

		if (id1 == null) {
			SharedPref.putValue("bet", 200);
			SharedPref.putValue("won", 0);
			SharedPref.putValue("coins", 250);
			SharedPref.putValue("sound", true);
			SharedPref.putValue("optionLines", 20);
			SharedPref.putValue("optionBet", 1);
			SharedPref.putValue("exp", 0);
			SharedPref.putValue("notif", true);
			SharedPref.putValue("public", true);
			SharedPref.putValue("username", "Guest");

			displayCoins.setString("250");

			Date date = new Date();
			String genkey = String.format("%s", date.toString());
			SharedPref.putValue("id1", genkey);
		} else {
			int coin = SharedPref.getIntValue("coins", 0);
			displayCoins.setString(String.format("%d", coin));
		}
		
		SharedPref.getBooleanValue("notif", false);
		SharedPref.getBooleanValue("public", false);
		// Index 0 of the sound toggle is the on image, 1 the off image.
		if( SharedPref.getBooleanValue("sound", false) )
		{
			m_btnSound.setSelectedIndex( 0 );
		} else
		{
			m_btnSound.setSelectedIndex( 1 );
		}
		
		// Example: exp 500 gives level 5 through returnLevel.
		int xp = SharedPref.getIntValue("exp", 0);
		optionXP.setString(String.format("%d", xp));
		optionLvl.setString(returnLevel(xp));
		
        // Stored line count and bet, seeded as 20 and 1 on the first run.
        linesToSpin = SharedPref.getIntValue("optionLines", 0);
        betAmount = SharedPref.getIntValue("optionBet", 0);

		
		row1Position =20;
        row2Position =20;
        row3Position =20;
        row4Position =20;
        row5Position =20;

        // The welcome text shows first. changeLbl's first tick, two seconds later, keeps lblAlert1
        // up, so the welcome stays for about four seconds before the tips start.
        lblAlert1.setString("Welcome to Vegas Slots!");
        lblAlert2.setString("Tap Spin to Play");

        lblAlert1.setOpacity(255);
        lblAlert2.setOpacity(0);
        lblAlert3.setOpacity(0);

        defaultMessages = true;
        lblCounter = 0;

        // Selectors are named by string, so renaming changeLbl or handleDropCoins breaks these
        // schedules. handleDropCoins is stopped in gameengine before the menu is left.
        schedule("changeLbl", 2.0f);
        schedule("handleDropCoins", 0.1f);
	}

	void creatUI()
	{
		creatBasicUI();
		creatFacebookLayer();
		creatSettingUI();
		creatScrollUI();
	}

	/**
	 * Sets winSize here because creatUI runs before init. Children go in z order: overlay 0, coins
	 * 1, top bar 2, bottom bar 3.
	 */
	void creatBasicUI()
	{
		winSize = CCDirector.sharedDirector().winSize();
		
		m_sprOverLay = CCSprite.sprite("feature_overlay@2x.png");
		m_sprOverLay.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(m_sprOverLay, 0);
		
		creatMoveCoin();
		
		creatTopBar();
		creatBottomBar();
	}
	
	void creatMoveCoin()
	{
		m_arrMoveCoin = new ArrayList<CCSprite>(9);

		moveCoin1 = CCSprite.sprite("move_coin@2x.png");
		moveCoin2 = CCSprite.sprite("move_coin@2x.png");
		moveCoin3 = CCSprite.sprite("move_coin@2x.png");
		moveCoin4 = CCSprite.sprite("move_coin@2x.png");
		moveCoin5 = CCSprite.sprite("move_coin@2x.png");
		moveCoin6 = CCSprite.sprite("move_coin@2x.png");
		moveCoin7 = CCSprite.sprite("move_coin@2x.png");
		moveCoin8 = CCSprite.sprite("move_coin@2x.png");
		moveCoin9 = CCSprite.sprite("move_coin@2x.png");

		moveCoin1.setScale(1.0f);
		moveCoin2.setScale(1.0f);

		moveCoin3.setScale(0.5f);
		moveCoin4.setScale(0.5f);
		moveCoin5.setScale(0.5f);
		moveCoin6.setScale(0.5f);
		moveCoin7.setScale(0.5f);

		moveCoin8.setScale(0.56f);
		moveCoin9.setScale(0.56f);

		// Start heights step from 1.1 down to 0.3 of the screen so the coins enter at different
		// times; the first two start at or above the top edge.
		moveCoin1.setPosition(winSize.width * 0.3f, winSize.height * 1.10f);
		moveCoin2.setPosition(winSize.width * 0.82f, winSize.height * 1.0f);
		moveCoin3.setPosition(winSize.width * 0.2f, winSize.height * 0.9f);
		moveCoin4.setPosition(winSize.width * 0.45f, winSize.height * 0.8f);
		moveCoin5.setPosition(winSize.width * 0.63f, winSize.height * 0.7f);
		moveCoin6.setPosition(winSize.width * 0.7f, winSize.height * 0.6f);
		moveCoin7.setPosition(winSize.width * 0.92f, winSize.height * 0.5f);
		moveCoin8.setPosition(winSize.width * 0.1f, winSize.height * 0.4f);
		moveCoin9.setPosition(winSize.width * 0.55f, winSize.height * 0.3f);

		addChild(moveCoin1, 1);
		m_arrMoveCoin.add(moveCoin1);
		addChild(moveCoin2, 1);
		m_arrMoveCoin.add(moveCoin2);
		addChild(moveCoin3, 1);
		m_arrMoveCoin.add(moveCoin3);
		addChild(moveCoin4, 1);
		m_arrMoveCoin.add(moveCoin4);
		addChild(moveCoin5, 1);
		m_arrMoveCoin.add(moveCoin5);
		addChild(moveCoin6, 1);
		m_arrMoveCoin.add(moveCoin6);
		addChild(moveCoin7, 1);
		m_arrMoveCoin.add(moveCoin7);
		addChild(moveCoin8, 1);
		m_arrMoveCoin.add(moveCoin8);
		addChild(moveCoin9, 1);
		m_arrMoveCoin.add(moveCoin9);

		// Initial speeds. handleDropCoins draws a new speed each time its coin respawns.
		for(int i = 0; i < moveCoinBy.length; i++)
		{
			moveCoinBy[i] = (giveRandom(4) * 10) + 1;
		}
	}
	
	void creatBottomBar()
	{
		// Black bar across the full width, 15% of the screen height, at the bottom-left corner.
		m_LayerBottomBar = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 255),
				CCDirector.sharedDirector().winSize().width, CCDirector
						.sharedDirector().winSize().height * 0.15f);
		m_LayerBottomBar.setPosition(0, 0);

		// Half the bar height, which is the vertical middle in the bar's own coordinates. The two
		// label lines sit at 1.2 and 0.8 of it, above and below the button centre.
		float fBottomBarHeight = CGRect.height(m_LayerBottomBar.getBoundingBox()) / 2;

		// Coin Buy Layer
		CCMenuItem buyCoinsButton = CCMenuItemImage.item(	"menu_botton_buycoins@2x.png", "menu_botton_buycoins@2x.png", this, "coinsView");
		// The buy button uses the same coinsView selector as the top-bar coin button.
		buyCoinsButton.setPosition(winSize.width * 0.2f, fBottomBarHeight);
		m_LayerBottomBar.addChild(buyCoinsButton, 2);
		
		CCLabel lblBuyCoins1 = CCLabel.makeLabel("Buy", "Helvetica", 15);
		lblBuyCoins1.setPosition(winSize.width * 0.21f, fBottomBarHeight * 1.2f);
		m_LayerBottomBar.addChild(lblBuyCoins1, 3);
		CCLabel lblBuyCoins2 = CCLabel.makeLabel("Coins", "Helvetica", 15);
		lblBuyCoins2.setPosition(winSize.width * 0.2f, fBottomBarHeight * 0.8f);
		m_LayerBottomBar.addChild(lblBuyCoins2, 3);

		CCMenuItem moreGameButton = CCMenuItemImage.item("menu_botton_moregames@2x.png", "menu_botton_moregames@2x.png", this, "moreGamesView");
		moreGameButton.setPosition(winSize.width * 0.80f, fBottomBarHeight);
		m_LayerBottomBar.addChild(moreGameButton, 2);
		
		CCLabel lblMoreGames1 = CCLabel.makeLabel("More", "Helvetica", 15);
		lblMoreGames1.setPosition(winSize.width * 0.85f, fBottomBarHeight * 1.2f);
		m_LayerBottomBar.addChild(lblMoreGames1, 3);
		CCLabel lblMoreGames2 = CCLabel.makeLabel("Games", "Helvetica", 15);
		lblMoreGames2.setPosition(winSize.width * 0.85f, fBottomBarHeight * 0.8f);
		m_LayerBottomBar.addChild(lblMoreGames2, 3);
		
		// The menu sits at (0, 0) so item positions read as bar coordinates.
		CCMenu menu3 = CCMenu.menu(buyCoinsButton, moreGameButton);
		menu3.setPosition(0, 0);
		m_LayerBottomBar.addChild(menu3, 2);

		m_LayerBottomBar.setIsTouchEnabled(true);
		addChild(m_LayerBottomBar, 3);
	}

	void creatTopBar()
	{
		// Anchored at its left middle, so x 0 pins its left edge to the screen edge and y centres
		// it at Global.TOP_BAR_POS_Y of the screen height.
		m_sprMenuTop = CCSprite.sprite("menu_top@2x.png");
		m_sprMenuTop.setAnchorPoint(0, 0.5f);
		m_sprMenuTop.setPosition(0, winSize.height * Global.TOP_BAR_POS_Y);

		addChild(m_sprMenuTop, 2);
		
		// Half the sprite height. Children of m_sprMenuTop use its local coordinates, so this is
		// the bar's vertical middle.
		float fTopBarHeight = CGRect.height(m_sprMenuTop.getBoundingBox()) / 2;
		
		// Creat Center Logo Image
		m_sprLogo = CCSprite.sprite("logo@2x.png");
		m_sprLogo.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(m_sprLogo, 0);
		
		// Creat Aleert Label 1
		lblAlert1 = CCLabel.makeLabel("Some Example Test", "Helvetica", 15);
		lblAlert1.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblAlert1, 1);
		
		// Creat Aleert Label 2
		lblAlert2 = CCLabel.makeLabel("Some Example Test", "Helvetica", 15);
		lblAlert2.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblAlert2, 1);
		
		// Creat Aleert Label 3
		lblAlert3 = CCLabel.makeLabel("Some Example Test", "Helvetica", 15);
		lblAlert3.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblAlert3, 1);

		// Creat Level Picture
		showLevel = CCSprite.sprite("level_0@2x.png");
		showLevel.setPosition(winSize.width * 0.8f, fTopBarHeight);
		m_sprMenuTop.addChild(showLevel, 1);
		
		// Creat Level
		optionLvl = CCLabel.makeLabel("33", "Helvetica", 15);
		optionLvl.setPosition(winSize.width * 0.72f, fTopBarHeight);
		m_sprMenuTop.addChild(optionLvl, 2);

		// Creat User XP
		optionXP = CCLabel.makeLabel("0", "Helvetica", 15);
		optionXP.setPosition(winSize.width * 0.85f, fTopBarHeight);
		m_sprMenuTop.addChild(optionXP, 2);

		// Creat Coin Image
		CCSprite spCoin = CCSprite.sprite("coin@2x.png");
		spCoin.setPosition(winSize.width * 0.11f, fTopBarHeight);
		m_sprMenuTop.addChild(spCoin, 2);

		// Creat Coin Text and Action Button
		btnCoin = CCMenuItemImage.item("coin_behind@2x.png","coin_behind@2x.png", this, "coinsView");
		// Anchored left at the coin icon's x and narrowed to 80%, the tap area lies behind the
		// coin count label.
		btnCoin.setAnchorPoint(0, 0.5f);
		btnCoin.setScaleX(0.8f);
		btnCoin.setPosition(spCoin.getPosition().x, fTopBarHeight);
		
		displayCoins = CCLabel.makeLabel("0", "Helvetica", 15);
		displayCoins.setPosition(winSize.width * 0.2f, fTopBarHeight);
		m_sprMenuTop.addChild(displayCoins, 2);
		
		// Creat Sound Toggle Button
		CCMenuItem btnSoundOn = CCMenuItemImage.item("sound_on@2x.png", "sound_on@2x.png");
		CCMenuItem btnSoundOff = CCMenuItemImage.item("sound_off@2x.png", "sound_off@2x.png");
		// Taps call sound, which sets the index from the stored flag.
		m_btnSound = CCMenuItemToggle.item(this, "sound", btnSoundOn, btnSoundOff);
		m_btnSound.setPosition(winSize.width * 0.95f, fTopBarHeight);
		
		// Creat Home Page Button
		btnHome = CCMenuItemImage.item("home@2x.png", "home@2x.png");
		btnHome.setPosition(winSize.width * 0.05f, fTopBarHeight);
		
		// Creat Touch Button
		CCMenu menu = CCMenu.menu(btnCoin, m_btnSound, btnHome);
		menu.setPosition(0, 0);
		m_sprMenuTop.addChild(menu, 1);
		
	}
	
	void creatFacebookLayer()
	{
		// Full-screen transparent layer whose children draw the dimmed backdrop and the alert. It
		// starts parked off-screen, and viewWillAppear decides whether it shows.
		viewFacebook = CCColorLayer.node( ccColor4B.ccc4( 0, 0, 0, 0 ), CCDirector.sharedDirector().winSize().width, CCDirector.sharedDirector().winSize().height );
		viewFacebook.setPosition( winSize.width * 2, winSize.height );
		
		CCSprite spFacebookBackground = CCSprite.sprite("feature_overlay@2x.png");
		spFacebookBackground.setPosition(winSize.width/2, winSize.height/2);
		spFacebookBackground.setOpacity(200);
		viewFacebook.addChild(spFacebookBackground, 0);
		
		// Creat Facebook View
		CCSprite spAlertView = CCSprite.sprite("alertview@2x.png");
		spAlertView.setPosition(winSize.width/2, winSize.height * 0.6f);
		viewFacebook.addChild(spAlertView, 0);
		
		float fViewWidth = CGRect.width(spAlertView.getBoundingBox()) / 2;
		float fViewHeight = CGRect.height(spAlertView.getBoundingBox()) / 2;
		
		CCSprite spTextImage = CCSprite.sprite("text_syncwithfacebook@2x.png");
		spTextImage.setPosition(winSize.width/2, winSize.height * 0.72f);
		viewFacebook.addChild(spTextImage, 1);

		CCLabel lblText1 = CCLabel.makeLabel("Connect with Facebook friends and earn", "Helvetica", 20);
		lblText1.setPosition(winSize.width/2, winSize.height * 0.62f);
		viewFacebook.addChild(lblText1, 2);
		
		CCLabel lblText2 = CCLabel.makeLabel("Free Coins, Highscores and More!", "Helvetica", 20);
		lblText2.setPosition(winSize.width/2, winSize.height * 0.58f);
		viewFacebook.addChild(lblText2, 2);

		// The Facebook name, set by viewWillAppear once a login has stored it
		lblDisplayName = CCLabel.makeLabel("", "Helvetica", 20);
		lblDisplayNameNOT = CCLabel.makeLabel("", "Helvetica", 20);
		
		// Creat View Close Button
		CCMenuItem btnClose = CCMenuItemImage.item("buttonClose@2x.png", "buttonClose@2x.png", this, "hideFacebook");
		// The alert centre plus half its width and height puts the close button on the alert's
		// top-right corner.
		btnClose.setPosition(winSize.width/2 + fViewWidth, winSize.height * 0.6f + fViewHeight);
		
		// Creat Later Connect Button
		CCMenuItem btnLater = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "hideFacebook");
		btnLater.setPosition(winSize.width * 0.4f, winSize.height * 0.48f);
		CCLabel lblLaterText = CCLabel.makeLabel("Later", "Helvetica", 20);
		lblLaterText.setPosition(winSize.width * 0.4f, winSize.height * 0.48f);
		// Labels go in at z 3, above the menu at z 2, so the text draws on top of the button
		// images.
		viewFacebook.addChild(lblLaterText, 3);
		// Creat Connect Button
		CCMenuItem btnConnect = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "registerWithFacebook");
		btnConnect.setPosition(winSize.width * 0.6f, winSize.height * 0.48f);
		CCLabel lblConnectText = CCLabel.makeLabel("Connect", "Helvetica", 20);
		lblConnectText.setPosition(winSize.width * 0.6f, winSize.height * 0.48f);
		viewFacebook.addChild(lblConnectText, 3);
		
		CCMenu menu = CCMenu.menu(btnClose, btnLater, btnConnect);
		menu.setPosition(0, 0);
		viewFacebook.addChild(menu, 2);


		addChild(viewFacebook, 4);

		viewFacebook.setPosition(winSize.width * 2, winSize.height);

	}
	
	void creatSettingUI()
	{
		viewSettings = CCColorLayer.node( ccColor4B.ccc4( 0, 0, 0, 0 ), CCDirector.sharedDirector().winSize().width, CCDirector.sharedDirector().winSize().height );
		viewSettings.setPosition( 0, 0 );

		CCSprite spSettingsBackground = CCSprite.sprite("feature_overlay@2x.png");
		spSettingsBackground.setPosition(winSize.width/2, winSize.height/2);
		spSettingsBackground.setOpacity(200);
		viewSettings.addChild(spSettingsBackground, 0);
		
		CCSprite spAlertImage = CCSprite.sprite("alertview@2x.png");
		spAlertImage.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);		
		viewSettings.addChild(spAlertImage, 1);
		CGRect rect = spAlertImage.getBoundingBox();
		
		// Creat Close Button
		CCMenuItem btnClose = CCMenuItemImage.item("buttonClose@2x.png", "buttonClose@2x.png", this, "hideSettings");
		// Offsets of 0.49 and 0.48 of the alert size from its centre place the close button just
		// inside the top-right corner.
		btnClose.setPosition(winSize.width * 0.5f + (CGRect.width(rect) * 0.49f), winSize.height * 0.5f + (CGRect.height(rect) * 0.48f));
		// Creat Switches, beside their labels
		switchSound = creatSwitch("changeSound", rect, 0.77f);
		switchNotif = creatSwitch("changeNotif", rect, 0.5f);
		switchPublic = creatSwitch("changePublic", rect, 0.23f);
		CCMenu menu = CCMenu.menu(btnClose, switchSound, switchNotif, switchPublic);
		menu.setPosition(0, 0);
		viewSettings.addChild(menu, 2);
		
		CCLabel lblSound = CCLabel.makeLabel("Sound", "Helvetica", 20);
		CCLabel lblNotif = CCLabel.makeLabel("Notifications", "Helvetica", 20);
		CCLabel lblProf = CCLabel.makeLabel("Public profile", "Helvetica", 20);
		lblSound.setAnchorPoint(0, 0.5f);
		lblNotif.setAnchorPoint(0, 0.5f);
		lblProf.setAnchorPoint(0, 0.5f);
		lblSound.setPosition(CGRect.width(rect) * 0.2f, CGRect.height(rect) * 0.77f);
		lblNotif.setPosition(CGRect.width(rect) * 0.2f, CGRect.height(rect) * 0.5f);
		lblProf.setPosition(CGRect.width(rect) * 0.2f, CGRect.height(rect) * 0.23f);
		spAlertImage.addChild(lblSound, 2);
		spAlertImage.addChild(lblNotif, 2);
		spAlertImage.addChild(lblProf, 2);
		
		addChild(viewSettings, 4);

		viewSettings.setPosition(winSize.width * 2, winSize.height);
	}
	
	CCMenuItemToggle creatSwitch(String selector, CGRect rect, float fPosY)
	{
		// Index 0 means on and 1 means off, as m_btnSound.
		CCMenuItemToggle toggle = CCMenuItemToggle.item(this, selector,
				CCMenuItemImage.item("switch_on@2x.png", "switch_on@2x.png"),
				CCMenuItemImage.item("switch_off@2x.png", "switch_off@2x.png"));
		// fPosY is a fraction of the alert height from its bottom. x sits at 80% of its width,
		// right of the labels at 20%.
		toggle.setPosition(rect.origin.x + CGRect.width(rect) * 0.8f, rect.origin.y + CGRect.height(rect) * fPosY);
		return toggle;
	}

	void creatScrollUI()
	{
		// Used only to measure a button; it is never added to the scene.
		CCSprite spButton = CCSprite.sprite("game1@2x.png");
		
		float buttonHeight = CGRect.height( spButton.getBoundingBox() ) * 1.05f;
		float fWidth = CGRect.width( spButton.getBoundingBox() );
		// Example: a 960-wide screen with 200-wide buttons gives 480 - 300 = 180.
		scrollFirstPosX = (winSize.width / 2) - (1.5f * fWidth);
		Log.i("GAME_BUTTON_POSITION", "First Game Button Position: " + scrollFirstPosX);
		
		viewScroll = CCColorLayer.node( ccColor4B.ccc4( 255, 255, 255, 0 ), winSize.width, winSize.height );
		
		// game1 to game3 open the zoo, sports and snacks games. The image names do not follow the
		// field numbers.
		game1 = CCMenuItemImage.item("game9@2x.png", "game9@2x.png", this, "GameZoo30");
		game2 = CCMenuItemImage.item("game11@2x.png", "game11@2x.png", this, "GameSports30");
		game3 = CCMenuItemImage.item("game12@2x.png", "game12@2x.png", this, "GameSnacks30");

		m_arrGameButton = new ArrayList<CCMenuItem>();
		m_arrGameButton.add(game1);
		m_arrGameButton.add(game2);
		m_arrGameButton.add(game3);
		// Places three buttons 1.5 widths apart around the centre when all images share game1's
		// width. index / 3 is 0 for each index here, so no page offset is added. With the numbers
		// above: index 0 at 180, index 1 at 480, index 2 at 200 + 400 + 180 = 780.
		for( int index = 0; index < m_arrGameButton.size(); index++ )
		{
			CCMenuItem button = m_arrGameButton.get(index);
			
			float baseX;
			
			switch( index )
			{
				case 0:
					button.setPosition( winSize.width * (index / 3) + (index % 3) * fWidth + scrollFirstPosX, winSize.height * 0.5f);
					break;
				case 1:
					button.setPosition( winSize.width / 2, winSize.height * 0.5f);
					break;
				case 2:
					baseX = winSize.width * (index / 3);
					float offsetX = (index % 3) * fWidth + baseX;
					button.setPosition( m_arrGameButton.get( index - 1 ).getBoundingBox().size.width + offsetX + scrollFirstPosX, winSize.height * 0.5f);
					break;
			}
			
			Log.i("GAME_BUTTON_POSITION", "Game Button " + index + " Position: " + button.getPosition());
		}

		CCMenu menu = CCMenu.menu(	game1, game2, game3 );
		menu.setPosition(0, 0);
		viewScroll.addChild( menu );
		
		viewScroll.setPosition(0, 0);
		addChild(viewScroll, 3);
	}

	/**
	 * Resets the prize shuffle count and swaps this layer for BonusView. The notif argument is not
	 * read.
	 */
	public void DailyBonus(Notification notif) {
		prizeShuffleCounter = 0;
		pushLoadPrize();
	}
	
	/**
	 * Refreshes coins, XP and level from SharedPref, then runs viewWillAppear, which also counts
	 * as a visit in the Facebook prompt cycle.
	 */
	public void updateCoins(Notification notif) 
	{
        displayCoins.setString(String.format("%d", SharedPref.getIntValue("coins", 0)));
        int xp = SharedPref.getIntValue("exp", 0);
		optionXP.setString(String.format("%d", xp));
		optionLvl.setString(returnLevel(xp));
        viewWillAppear();
	}
	
	/**
	 * Refreshes the top bar, decides whether the Facebook prompt shows, copies its stored details
	 * and marks the promo alert keys.
	 */
	void viewWillAppear()
	{
		prizeShuffleCounter = 0;
		int coins = SharedPref.getIntValue("coins", 0);
		// A stored balance of 0 leaves the labels as they were.
		if(coins!=0){
            displayCoins.setString(String.format("%d", coins ));
            int xp = SharedPref.getIntValue("exp", 0);
    		optionXP.setString(String.format("%d", xp));
    		optionLvl.setString(returnLevel(xp));
        }
		
		String newfb = SharedPref.getStringValue("FBid", null);
		String a = SharedPref.getStringValue("a", "");
		// Once 'a' holds 'called', the prompt stays hidden and FBid, FBemail and FBname are copied
		// to the efb keys. %.0f on the BigDecimal writes the id as whole digits, so '1234' stays
		// '1234' with no exponent.
		if (a.contentEquals("called")) {
			viewFacebook.setPosition(winSize.width * 2, winSize.height);
			SharedPref.putValue("efbid", String.format("%.0f", new BigDecimal(newfb)));
			SharedPref.putValue("efbemail", SharedPref.getStringValue("FBemail", ""));
			SharedPref.putValue("efbname", SharedPref.getStringValue("FBname", ""));
		} else {
			// "fbcalling" counts visits from 0 to 8 and then wraps back to 0, a nine-visit cycle.
			// Only the visit that finds 0 shows viewFacebook. Every other visit parks it
			// off-screen.
			int fbcalling = SharedPref.getIntValue("fbcalling", 0);
			if (fbcalling == 0) {
				viewFacebook.setPosition(0, 0);
				fbcalling += 1;
			} else {
				viewFacebook.setPosition(winSize.width * 2, winSize.height);
				if (fbcalling == 8) {
					fbcalling = 0;
				} else {
					fbcalling += 1;
				}
			}
			SharedPref.putValue("fbcalling", fbcalling);
		}
				
		// The labels get the name only when one has been stored.
		String fbname = SharedPref.getStringValue("FBname", null);
		if(fbname != null){
			lblDisplayName.setString(fbname);
			lblDisplayNameNOT.setString(fbname);
		}

		// Every pass writes the same keys. Afterwards 'alertpromo', 'alertpromo0' and 'alertpromo'
		// followed by the stored 'adrelease' value all hold DONE.
		for (int i=0; i < m_arrGameButton.size(); i++) {
			SharedPref.putValue("alertpromo", "DONE");
			SharedPref.putValue("alertpromo0", "DONE");
			String release = SharedPref.getStringValue("adrelease", "");
			String a1 = SharedPref.getStringValue(String.format("alertpromo%s", release), "");
			if (!a1.contentEquals("DONE")) {
				SharedPref
						.putValue(String.format("alertpromo%s", release), "DONE");
			}
		}
	}
	
	/**
	 * Replaces this layer with a new BonusView through Macros.REPLACE_LAYER.
	 */
	void pushLoadPrize()
	{
		Macros.REPLACE_LAYER(this, new BonusView());
	}
	
	/**
	 * Maps a level to its unlock message, or to the text NO for any level without one. For
	 * example, level 20 gives the Crazy Zoo line and level 21 gives NO.
	 */
	public static String isLevelUnlocked(int level) {
		String rt = "NO";
		if (level == 3)
			rt = "Unlocked Mega Bullions (20 Lines)";
		else if (level == 5)
			rt = "Unlocked Classic Slots (30 Lines)";
		else if (level == 7)
			rt = "Unlocked Horse Time! (30 Lines)";
		else if (level == 9)
			rt = "Unlocked Gem Slots (30 Lines)";
		else if (level == 11)
			rt = "Unlocked Mega Bullions (30 Lines)";
		else if (level == 15)
			rt = "Unlocked Bingo Slots (30 Lines)";
		else if (level == 20)
			rt = "Unlocked Crazy Zoo! (30 Lines)";
		else if (level == 24)
			rt = "Unlocked Kings & Pirates (30 Lines)";
		else if (level == 28)
			rt = "Unlocked Cool Sports (30 Lines)";
		else if (level == 30)
			rt = "Unlocked Snacks (30 Lines)";
		return rt;
	}

	/**
	 * Inverse of exp = 25 * L * L - 25 * L: level is floor((25 + sqrt(100 * exp + 625)) / 50).
	 * Example: exp 0 gives (25 + 25) / 50 = 1, exp 50 gives (25 + 75) / 50 = 2, and exp 500 gives
	 * (25 + 225) / 50 = 5.
	 */
	public String returnLevel( int exp )
	{
		float e = (25.0f + (float) Math.sqrt(exp * 100 + 625)) / 50.0f;
		int level = (int) Math.floor(e);
		return String.format("%d", level);
	}

    /**
     * Runs every two seconds and cycles lblCounter through 0, 1, 2. State 0 shows lblAlert1, state
     * 1 shows lblAlert2 with a random tip, and state 2 shows the XP text in lblAlert3, so a full
     * cycle takes six seconds.
     */
    public void changeLbl(float dt)
    {
        if(lblCounter == 0)
        {
            lblCounter = 1;

            lblAlert1.setOpacity(255);
            lblAlert2.setOpacity(0);
            lblAlert3.setOpacity(0);
        }else if(lblCounter == 1)
        {
            ArrayList<String> defaultMsg;
            defaultMsg = new ArrayList<String>(5);

            String msg1 = "Tap Spin to Play";
            String msg2 = "3 'Bonus' for Bonus Game";
            String msg3 = "Wild plays anything!";
            String msg4 = "Bet More, Win More!";
            String msg5 = "Play more Lines and win more!";

            defaultMsg.add(msg1);
            defaultMsg.add(msg2);
            defaultMsg.add(msg3);
            defaultMsg.add(msg4);
            defaultMsg.add(msg5);

            // (int)(Math.random() * 100) is 0 to 99, and modulo 5 picks an index from 0 to 4.
            int random = (int)(Math.random() * 100) % defaultMsg.size();

            // With defaultMessages false, lblAlert2 keeps whatever text it already had.
            if(defaultMessages)
            {
                lblAlert2.setString( defaultMsg.get(random) );
            }

            lblAlert1.setOpacity(0);
            lblAlert2.setOpacity(255);
            lblAlert3.setOpacity(0);

            lblCounter = 2;
        }else if(lblCounter == 2)
        {
            lblAlert1.setOpacity(0);
            lblAlert2.setOpacity(0);
            lblAlert3.setOpacity(255);
            lblCounter = 0;
        }
    }

    /**
     * Close and Later both call this. It only parks the panel, so viewWillAppear's cycle may show
     * it again.
     */
    public void hideFacebook(Object sender)
    {
        viewFacebook.setPosition(winSize.width * 2, winSize.height);
		Log.i("closebutton", "Clicked");
    }

    /**
     * Hands login to VegasSlotsActivity.requestFacebookLogin. The prompt is not hidden here.
     */
    public void registerWithFacebook(Object sender)
	{
		registerFacebook();
		Log.i("facebookbutton", "Clicked");
	}

	void registerFacebook() {
		VegasSlotsActivity.requestFacebookLogin();
	}

    public void showProfile(Object sender)
    {

    }

	public void friendsView(Object sender)
	{

	}
	
    public void coinsView(Object sender) 
    {
		// Both coin buttons land here. runOnUiThread is needed because Android dialogs must be
		// built on the UI thread, not on the game thread that handles taps.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());

				// Yes plays the rewarded video only when init created one, so with ads removed it
				// does nothing. No opens CoinsView as a pushed scene, so this layer stays beneath
				// it and gets onEnterTransitionDidFinish on return.
				builder.setMessage("Would you like to earn free coins?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										System.out.println("Free Coins");

										if (myIncentInter != null) {
											myIncentInter.show(
													CCDirector.sharedDirector().getActivity(),
													new AppLovinAdRewardListener() {

														@Override
														public void userRewardVerified(
																final AppLovinAd ad,
																final Map response) {

															// The currency name is only logged.
															String currencyName = (String) response .get("currency");
															// The reward amount arrives as a string and is
															// truncated to whole coins, so "25.0" credits 25.
															// The stored balance and its label change here.
															double coinsEarned = Double.parseDouble((String) response.get("amount"));

															Log.i("AppLovin", currencyName + " earned : "+ coinsEarned);

															// Credit the earned coins
															int nCoin = (int)coinsEarned;
															int currentCoin = SharedPref.getIntValue("coins", 0);
															currentCoin += nCoin;
															SharedPref.putValue("coins", currentCoin);
															displayCoins.setString(String.format("%d", currentCoin));
														}

														// Quota, rejection, failed validation and decline
														// all credit nothing.
														@Override
														public void userOverQuota(
																final AppLovinAd ad,
																final Map response) {
														}

														@Override
														public void userRewardRejected(
																final AppLovinAd ad,
																final Map response) {
														}

														@Override
														public void validationRequestFailed(
																final AppLovinAd ad,
																final int errorCode) {
														}

														@Override
														public void userDeclinedToViewAd(
																final AppLovinAd ad) {
														}
													});
										} // END IF
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										
										CCScene cc = CCScene.node();
										CoinsView coins = new CoinsView();
										cc.addChild(coins);
										CCDirector.sharedDirector().pushScene(cc);
									}
								});

				AlertDialog alert = builder.create();

				alert.show();
			}
        
        });
    }
    
    public void moreGamesView(Object sender)
    {
		// Shows an AppLovin interstitial over the activity.
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
    }
    
    /**
     * Returns the two digits after the point of the level value printed to two places; Locale.US
     * fixes the separator as a dot. Example: exp 100 gives (25 + sqrt(10625)) / 50 ≈ 2.5616, text
     * 2.56, result 56.
     */
    public String returnExp( int exp )
	{
		float e = (25.0f + (float) Math.sqrt(exp * 100 + 625)) / 50.0f;
		String[] parts = String.format(Locale.US, "%.2f", e ).split("\\.");
		return parts[1];
	}

	/**
	 * Picks the level bar image from progress within the current level and fills lblAlert3 with
	 * the XP still needed.
	 */
	void sortLevelBar()
	{
        int exp = SharedPref.getIntValue("exp", 0);
		float e = (25.0f + (float) Math.sqrt(exp * 100 + 625)) / 50.0f;
		
		String expText = String.format(Locale.US, "%.2f", e);
		int p = 0;
		// Reads the digits after the dot as hundredths, for example 56 from 2.56.
		for (int i = 0; i < expText.length(); i++) {
			char x = expText.charAt(i);
			if (x == '.') {
				int k = i + 1;
				String up = expText.substring(k);
				p = Integer.parseInt(up);
				break;
			}
		}
		
		String item;
		// Buckets of ten hundredths select level_1 to level_9, and 90 and above select level_full.
		// Example: 56 selects level_6.
		if (p < 10) {
			item = "1";
		} else if ((p >= 10) && (p < 20)) {
			item = "2";
		} else if ((p >= 20) && (p < 30)) {
			item = "3";
		} else if ((p >= 30) && (p < 40)) {
			item = "4";
		} else if ((p >= 40) && (p < 50)) {
			item = "5";
		} else if ((p >= 50) && (p < 60)) {
			item = "6";
		} else if ((p >= 60) && (p < 70)) {
			item = "7";
		} else if ((p >= 70) && (p < 80)) {
			item = "8";
		} else if ((p >= 80) && (p < 90)) {
			item = "9";
		} else {
			item = "full";
		}

		// A throwaway sprite loads the texture, which showLevel then takes.
		image = CCSprite.sprite(String.format("level_%s@2x.png", item));
		showLevel.setTexture(image.getTexture());
		
		// For Next Level Bar
		int lvlcurrent = (int) Math.floor(Float.parseFloat(expText));
		int nextlvl = lvlcurrent + 1;
		// nextxp is the exp at which returnLevel first reaches nextlvl. Example: exp 100 gives
		// level 2 and next level 3, so nextxp is 25 * 9 - 75 = 150 and 50 XP remain.
		int nextxp = ((nextlvl * 25) * nextlvl) - (nextlvl * 25);
		int remainxp = nextxp - exp;

		// Display Remaining XP
		lblAlert3.setString(String.format("%d XP for Next Level", remainxp));
	}

    static int giveRandom(int by)
    {
        // (int)(Math.random() * 10000) is 0 to 9999. Taking it modulo by and adding 1 gives 1 to
        // by, so giveRandom(4) is 1 to 4 and giveRandom(255) is 1 to 255.
        return (int)(Math.random() * 10000) % by + 1;
    }

    String randomCoinImg() {
        // Each of the three coin textures has about a one-in-three chance.
        int randomNo = giveRandom(3);
        if (randomNo == 1)
            return "move_coin_left@2x.png";
        else if (randomNo == 2)
            return "move_coin_right@2x.png";
        else
            return "move_coin@2x.png";
    }

    /**
     * Called every 0.1 s. Each coin drops by its speed, and a coin that has passed just below the
     * bottom edge is sent back above the top with a new speed, opacity and texture.
     */
    public void handleDropCoins(float dt)
	{
		// Example: a 640-high screen gives (int) -6.4 = -6, so a coin respawns once its y is under
		// -6.
		int minY = (int) (-winSize.height * 0.01f);
		CCSprite moveCoin;
		// The fixed 9 must match the sizes of m_arrMoveCoin and moveCoinBy.
		for(int i = 0; i < 9; i++)
		{
			moveCoin = m_arrMoveCoin.get(i);
			if( minY > moveCoin.getPosition().y)
			{
				moveCoinBy[i] = (giveRandom(4) * 10) + 1;
				moveCoin.setOpacity( giveRandom(255) );
				// The respawn height is 5 to 75 pixels above the top (giveRandom(15) * 5), which
				// staggers re-entry.
				moveCoin.setPosition( moveCoin.getPosition().x, winSize.height + (giveRandom(15) * 5) );

				CCSprite spCoin = CCSprite.sprite(randomCoinImg());
				moveCoin.cleanup();
				moveCoin.setTexture(spCoin.getTexture());
			}

			// This move also applies on the respawn tick, so a reset coin starts one step lower.
			moveCoin.setPosition(moveCoin.getPosition().x, moveCoin.getPosition().y - moveCoinBy[i]);
		}

	}

    public void hideSettings(Object sender)
    {
        Log.i("closebutton", "clicked");
        viewSettings.setPosition(winSize.width * 2, winSize.height);
    }
    
    /**
     * Syncs each switch to its stored flag on every opening, since the top-bar sound button
     * changes the sound flag without touching switchSound.
     */
    public void showSettings(Object sender) 
	{
		Log.i("Settings", "Settings Showed");
		viewSettings.setPosition(0, 0);

		if(SharedPref.getBooleanValue("notif", false))
		{
			switchNotif.setSelectedIndex(0);
		}else
		{
			switchNotif.setSelectedIndex(1);
		}

		if(SharedPref.getBooleanValue("public", false))
		{
			switchPublic.setSelectedIndex(0);
		}else
		{
			switchPublic.setSelectedIndex(1);
		}

		if( SharedPref.getBooleanValue("sound", false) )
		{
			switchSound.setSelectedIndex(0);
		}else
		{
			switchSound.setSelectedIndex(1);
		}
		
	}

	/**
	 * Each switch flips its own stored flag, public, notif or sound, and moves its toggle to index
	 * 0 when the flag is on and 1 when it is off. The sound switch also does what sound does.
	 */
	public void changePublic(Object sender)
	{
		if (SharedPref.getBooleanValue("public", false)) {
			SharedPref.putValue("public", false);
			switchPublic.setSelectedIndex(1);
		} else {
			SharedPref.putValue("public", true);
			switchPublic.setSelectedIndex(0);
		}
	}

	public void changeNotif(Object sender)
	{
		if (SharedPref.getBooleanValue("notif", false)) {
			SharedPref.putValue("notif", false);
			switchNotif.setSelectedIndex(1);
		} else {
			SharedPref.putValue("notif", true);
			switchNotif.setSelectedIndex(0);
		}
	}

	/**
	 * Keeps switchSound and m_btnSound on the same index, while sound updates only m_btnSound.
	 */
	public void changeSound(Object sender)
	{
		if (SharedPref.getBooleanValue("sound", false)) {
			SharedPref.putValue("sound", false);
			switchSound.setSelectedIndex(1);
			m_btnSound.setSelectedIndex(1);
			SoundManager.sharedSoundManager().pauseMusic();
		} else {
			SharedPref.putValue("sound", true);
			switchSound.setSelectedIndex(0);
			m_btnSound.setSelectedIndex(0);
			SoundManager.sharedSoundManager().resumeMusic();
		}

	}

	/**
	 * Target of the top-bar toggle. Setting the index explicitly keeps the image matched to the
	 * stored flag, whatever the toggle did on tap.
	 */
	public void sound(Object sender)
	{
		if( SharedPref.getBooleanValue( "sound", false ) )
		{
			SharedPref.putValue("sound", false);
			m_btnSound.setSelectedIndex( 1 );
			SoundManager.sharedSoundManager().pauseMusic();
		} else
		{
			SharedPref.putValue("sound", true);
			m_btnSound.setSelectedIndex( 0 );
			SoundManager.sharedSoundManager().resumeMusic();
		}
	}

	public void downloadNow(Object sender) 
	{
	}

	public void downloadCancel(Object sender)
	{
	}

	/**
	 * Each Game method passes a game id and a line count to gameengine. The scroll buttons built
	 * here call GameZoo30, GameSports30 and GameSnacks30.
	 */
	public void GameMega20(Object  sender )
	{
		gameengine("mega", "20");
	}

	public void GameMega30(Object  sender )
	{
		gameengine("mega", "30");
	}

	public void GameClassic20(Object  sender )
	{
		gameengine("slot", "20");
	}

	public void GameClassic30(Object  sender )
	{
		gameengine("slot", "30");
	}

	public void GameGem30(Object  sender )
	{
		gameengine("gems", "30");
	}

	public void GameHorse20(Object  sender )
	{
		gameengine("horse", "20");
	}

	public void GameHorse30(Object  sender )
	{
		gameengine("horse", "30");
	}

	public void GameBingo30(Object  sender )
	{
		gameengine("bingo", "30");
	}

	public void GameSports30(Object  sender )
	{
		gameengine("sports", "30");
	}

	public void GameSnacks30(Object  sender )
	{
		gameengine("snacks", "30");
	}

	public void GameKings30(Object  sender )
	{
		gameengine("kings", "30");
	}

	public void GameZoo30(Object  sender )
	{
		gameengine("zoo", "30");
	}

	/**
	 * Example: gameengine('zoo', '30') stores game_name 'zoo (30)', game_lines 30 and game_id
	 * 'zoo'. The coin tick is unscheduled before this layer is replaced by GameLayer.
	 */
	public void gameengine(String gamename, String lines)
	{
		SharedPref.putValue("game_name", String.format( "%s (%s)", gamename, lines ) );
		// lines must be numeric text, since Integer.valueOf parses it; every caller passes 20 or
		// 30.
		SharedPref.putValue("game_lines", Integer.valueOf(lines));
		SharedPref.putValue("game_id", gamename);

		unschedule("handleDropCoins");
		Macros.REPLACE_LAYER(this, new GameLayer());
	}

	/**
	 * This refreshes the balance after a pushed scene such as CoinsView returns.
	 */
	@Override
	public void onEnterTransitionDidFinish()
	{
		int coin = SharedPref.getIntValue("coins", 0);
		displayCoins.setString(String.format("%d", coin));
	}

}
