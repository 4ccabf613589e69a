/*
 * Builds a coin store overlay of six purchase buttons plus a Close item, and turns a tapped button
 * into a product purchase on the Android UI thread. The constructor registers the layer on the
 * activity's buyCoinLayer, builds the whole layout once through creatUI and creatMainView, then
 * calls hideAd. purchaseCoins clears isBuying and schedules per-frame update calls. update then
 * leaves the scene through actionClose as soon as isBuying is true, and actionClose calls showAd
 * only when g_fFromGame was set.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import android.os.Bundle;
import android.os.Message;

import com.welvalia.jungleofgems.threeslots.and.SessionManager;
import com.welvalia.jungleofgems.threeslots.and.VegasSlotsActivity;
import com.welvalia.jungleofgems.threeslots.and.common.Global;
import com.social.Amazon.AmazonAd;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class CoinsView extends CCLayer {
	// Internal Use

	CCLabel	cost1000;
	CCLabel	cost3200;
	CCLabel	cost8000;
	CCLabel	cost20000;
	CCLabel	cost80000;
	CCLabel	cost200000;
	
	/**
	 * Public so code outside this layer can set it. Within this file it is only cleared, by
	 * purchaseCoins, and read by update, which closes the store once it turns true.
	 */
	public boolean isBuying;
	
	CCColorLayer mainView;
	CGSize winSize;
	
	/**
	 * Static flag read and cleared by actionClose. Nothing in this file sets it true, so whoever
	 * opens the store has to set it beforehand for showAd to run on close.
	 */
	public static boolean g_fFromGame = false;
    public CoinsView() {
    	super();
    	
    	// Registering this layer on the activity gives the activity a handle to the store while it
    	// is shown. The cast assumes the director's activity is a VegasSlotsActivity and throws
    	// ClassCastException otherwise.
    	VegasSlotsActivity activity = (VegasSlotsActivity)CCDirector.sharedDirector().getActivity();
    	activity.buyCoinLayer = this;
    	
    	creatUI();
    	
    	AmazonAd.hideAd();
    }


	void creatUI(){
		
		creatMainView();
		
	}

	void creatMainView(){
		winSize = CCDirector.sharedDirector().winSize();
		// A transparent (alpha 0) full-window colour layer holds every node of the store, so the
		// whole store is added to this layer as a single child at the end.
		mainView = CCColorLayer.node(ccColor4B.ccc4(0,0,0,0), winSize.width, winSize.height);
		{
			CCSprite spBack = CCSprite.sprite("feature_overlay@2x.png");
			spBack.setPosition(winSize.width / 2, winSize.height / 2);
			mainView.addChild(spBack, 0);
		}
		
		
		// This sprite is only measured, never added. Its height fHeight scales the vertical
		// offsets of each bag's icon and labels from its button's centre.
		CCSprite spTemp = CCSprite.sprite("buycoins@2x.png");
		float fHeight = spTemp.getContentSize().height;
		ccColor3B coinColor = ccColor3B.ccMAGENTA;
		
		CCLabel lblCaption = CCLabel.makeLabel("STORE", "Helvetica", 30);
		lblCaption.setPosition(winSize.width * 0.5f, winSize.height * 0.9f);
		mainView.addChild(lblCaption, 2);
		
		CCLabel lbl;
		CCSprite spr;
		
		// Each button's tag is the number of coins it buys
		CCMenuItemImage btn1 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		// Buttons sit on a three-by-two grid at 20%, 50% and 80% of the width and 35% and 70% of
		// the height. This first, smallest bag is bottom right, and the bags grow right to left,
		// bottom row first.
		btn1.setPosition(winSize.width * 0.8f, winSize.height * 0.35f);
		btn1.setTag(Global.COIN_BUY1000);
		
		spr = CCSprite.sprite("coins_1_icon@2x.png");
		// Each bag stacks four items on its button's x: the icon at +0.25*fHeight, "Bag of" at
		// +0.05, the amount at -0.1 and the price at -0.3. With a 200-pixel button that is +50,
		// +10, -20 and -60 from the centre.
		spr.setPosition(CGPoint.ccpAdd(btn1.getPosition(), CGPoint.ccp(0, 0.25f * fHeight)));
		mainView.addChild(spr, 2);
		
		lbl = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn1.getPosition(), CGPoint.ccp(0, 0.05f * fHeight)));
		// Text goes at z 3 and icons at z 2 inside mainView, above the menu at z 1, so button
		// images never cover the captions.
		mainView.addChild(lbl, 3);
		
		lbl = CCLabel.makeLabel("1,000 Coins", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn1.getPosition(), CGPoint.ccp(0, -0.1f * fHeight)));
		mainView.addChild(lbl, 3);
		
		// The price is fixed display text with no link to the product id requested in
		// purchaseCoins, so changing a bag means editing both places.
		cost1000 = CCLabel.makeLabel("0.99", "Helvetica", 20);
		cost1000.setPosition(CGPoint.ccpAdd(btn1.getPosition(), CGPoint.ccp(0, -0.3f * fHeight)));
		mainView.addChild(cost1000, 3);
		cost1000.setColor(coinColor);
		
		CCMenuItemImage btn2 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		btn2.setPosition(winSize.width * 0.5f, winSize.height * 0.35f);
		btn2.setTag(Global.COIN_BUY3200);
		
		spr = CCSprite.sprite("coins_2_icon@2x.png");
		spr.setPosition(CGPoint.ccpAdd(btn2.getPosition(), CGPoint.ccp(0, 0.25f * fHeight)));
		mainView.addChild(spr, 2);
		
		lbl = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn2.getPosition(), CGPoint.ccp(0, 0.05f * fHeight)));
		mainView.addChild(lbl, 3);
		
		lbl = CCLabel.makeLabel("3,200 Coins", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn2.getPosition(), CGPoint.ccp(0, -0.1f * fHeight)));
		mainView.addChild(lbl, 3);
		
		cost3200 = CCLabel.makeLabel("1.99", "Helvetica", 20);
		cost3200.setPosition(CGPoint.ccpAdd(btn2.getPosition(), CGPoint.ccp(0, -0.3f * fHeight)));
		mainView.addChild(cost3200, 3);
		cost3200.setColor(coinColor);
		
		CCMenuItemImage btn3 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		btn3.setPosition(winSize.width * 0.2f, winSize.height * 0.35f);
		btn3.setTag(Global.COIN_BUY8000);
		
		spr = CCSprite.sprite("coins_3_icon@2x.png");
		spr.setPosition(CGPoint.ccpAdd(btn3.getPosition(), CGPoint.ccp(0, 0.25f * fHeight)));
		mainView.addChild(spr, 2);
		
		lbl = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn3.getPosition(), CGPoint.ccp(0, 0.05f * fHeight)));
		mainView.addChild(lbl, 3);
		
		lbl = CCLabel.makeLabel("8,000 Coins", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn3.getPosition(), CGPoint.ccp(0, -0.1f * fHeight)));
		mainView.addChild(lbl, 3);
		
		cost8000 = CCLabel.makeLabel("2.99", "Helvetica", 20);
		cost8000.setPosition(CGPoint.ccpAdd(btn3.getPosition(), CGPoint.ccp(0, -0.3f * fHeight)));
		mainView.addChild(cost8000, 3);
		cost8000.setColor(coinColor);
		
		CCMenuItemImage btn4 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		btn4.setPosition(winSize.width * 0.8f, winSize.height * 0.7f);
		btn4.setTag(Global.COIN_BUY20000);
		
		spr = CCSprite.sprite("coins_4_icon@2x.png");
		spr.setPosition(CGPoint.ccpAdd(btn4.getPosition(), CGPoint.ccp(0, 0.25f * fHeight)));
		mainView.addChild(spr, 2);
		
		lbl = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn4.getPosition(), CGPoint.ccp(0, 0.05f * fHeight)));
		mainView.addChild(lbl, 3);
		
		lbl = CCLabel.makeLabel("20,000 Coins", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn4.getPosition(), CGPoint.ccp(0, -0.1f * fHeight)));
		mainView.addChild(lbl, 3);
		
		cost20000 = CCLabel.makeLabel("9.99", "Helvetica", 20);
		cost20000.setPosition(CGPoint.ccpAdd(btn4.getPosition(), CGPoint.ccp(0, -0.3f * fHeight)));
		mainView.addChild(cost20000, 3);
		cost20000.setColor(coinColor);
		
		CCMenuItemImage btn5 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		btn5.setPosition(winSize.width * 0.5f, winSize.height * 0.7f);
		btn5.setTag(Global.COIN_BUY80000);
		
		spr = CCSprite.sprite("coins_5_icon@2x.png");
		spr.setPosition(CGPoint.ccpAdd(btn5.getPosition(), CGPoint.ccp(0, 0.25f * fHeight)));
		mainView.addChild(spr, 2);
		
		lbl = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn5.getPosition(), CGPoint.ccp(0, 0.05f * fHeight)));
		mainView.addChild(lbl, 3);
		
		lbl = CCLabel.makeLabel("80,000 Coins", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn5.getPosition(), CGPoint.ccp(0, -0.1f * fHeight)));
		mainView.addChild(lbl, 3);
		
		cost80000 = CCLabel.makeLabel("19.99", "Helvetica", 20);
		cost80000.setPosition(CGPoint.ccpAdd(btn5.getPosition(), CGPoint.ccp(0, -0.3f * fHeight)));
		mainView.addChild(cost80000, 3);
		cost80000.setColor(coinColor);
		
		CCMenuItemImage btn6 = CCMenuItemImage.item("buycoins@2x.png", "buycoins@2x.png", this, "purchaseCoins");
		btn6.setPosition(winSize.width * 0.2f, winSize.height * 0.7f);
		btn6.setTag(Global.COIN_BUY200000);
		
		spr = CCSprite.sprite("coins_6_icon@2x.png");
		spr.setPosition(CGPoint.ccpAdd(btn6.getPosition(), CGPoint.ccp(0, 0.25f * fHeight)));
		mainView.addChild(spr, 2);
		
		lbl = CCLabel.makeLabel("Bag of", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn6.getPosition(), CGPoint.ccp(0, 0.05f * fHeight)));
		mainView.addChild(lbl, 3);
		
		lbl = CCLabel.makeLabel("200,000 Coins", "Helvetica", 20);
		lbl.setPosition(CGPoint.ccpAdd(btn6.getPosition(), CGPoint.ccp(0, -0.1f * fHeight)));
		mainView.addChild(lbl, 3);
		
		cost200000 = CCLabel.makeLabel("29.99", "Helvetica", 20);
		cost200000.setPosition(CGPoint.ccpAdd(btn6.getPosition(), CGPoint.ccp(0, -0.3f * fHeight)));
		mainView.addChild(cost200000, 3);
		cost200000.setColor(coinColor);
		
		
		
		CCMenuItemLabel btnClose = CCMenuItemLabel.item("Close", this, "actionClose");
		btnClose.setPosition(winSize.width * 0.5f, winSize.height * 0.1f);
		
		// Only the buttons and Close go into the CCMenu, which delivers their taps to
		// purchaseCoins and actionClose by method name; those methods must stay public and keep
		// the Object parameter.
		CCMenu menu = CCMenu.menu(btn1, btn2, btn3, btn4, btn5, btn6, btnClose);
		// A CCMenu is centred on the screen by default; moving it to the origin lets the items
		// keep the window coordinates given above.
		menu.setPosition(0, 0);
		mainView.addChild(menu, 1);
		
		mainView.setPosition(0,0);
		addChild(mainView, 0);
		
		
	}
	
	void creatLoadingView(){
		
	}

	void creatConnectView(){
		
	}
	
	
	/**
	 * Selector target for all six bag buttons. The sender is the tapped CCMenuItemImage, whose tag
	 * decides which product is requested.
	 */
	public void purchaseCoins(Object sender){
		final VegasSlotsActivity activity = (VegasSlotsActivity)CCDirector.sharedDirector().getActivity();
		
		Message msg = new Message();
		Bundle bundle = new Bundle();
		
		// Cleared before scheduling so that a true value left from an earlier purchase does not
		// close the store on the very next frame.
		isBuying = false;

		// update() closes this layer once isBuying is set
		scheduleUpdate();
				
		// Final so the anonymous Runnable below can capture it; the tag is read again inside run.
		final CCMenuItem button = (CCMenuItem) sender;	
		
		bundle.putInt("BUYCOIN_KIND", button.getTag());
		msg.setData(bundle);
		// Billing is started from the Android UI thread through runOnUiThread, because cocos2d
		// menu callbacks arrive on its rendering thread.
		activity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				int buttonTagValue = button.getTag();
				// Each branch passes the same product id to actuallyBuyProduct and to
				// SessionManager.setSKUToBePurchased. A tag that matches no constant requests
				// nothing, though update stays scheduled.
				if(buttonTagValue == Global.COIN_BUY1000){
					activity.actuallyBuyProduct("com.welvalia.jungleofgems.threeslots.and.coin1k");
					SessionManager.setSKUToBePurchased("com.welvalia.jungleofgems.threeslots.and.coin1k");					
				}
				else if(buttonTagValue == Global.COIN_BUY3200){
					activity.actuallyBuyProduct("com.welvalia.jungleofgems.threeslots.and.coin3k2");
					SessionManager.setSKUToBePurchased("com.welvalia.jungleofgems.threeslots.and.coin3k2");
	
				}
				else if(buttonTagValue == Global.COIN_BUY8000){
					activity.actuallyBuyProduct("com.welvalia.jungleofgems.threeslots.and.coin8000");
					SessionManager.setSKUToBePurchased("com.welvalia.jungleofgems.threeslots.and.coin8000");
	
				}		
				else if(buttonTagValue == Global.COIN_BUY20000){
					activity.actuallyBuyProduct("com.welvalia.jungleofgems.threeslots.and.coin20k");
					SessionManager.setSKUToBePurchased("com.welvalia.jungleofgems.threeslots.and.coin20k");
	
				}
				else if(buttonTagValue == Global.COIN_BUY80000){
					activity.actuallyBuyProduct("com.welvalia.jungleofgems.threeslots.and.coin80k");
					SessionManager.setSKUToBePurchased("com.welvalia.jungleofgems.threeslots.and.coin80k");
	
				}
				else if(buttonTagValue == Global.COIN_BUY200000){
					activity.actuallyBuyProduct("com.welvalia.jungleofgems.threeslots.and.coin200k");
					SessionManager.setSKUToBePurchased("com.welvalia.jungleofgems.threeslots.and.coin200k");
	
				}				
			}
			
		});
	}
	
	public void actionClose(Object sender){
    	// Pops back to the scene that was under the store. The sender is ignored, which lets
    	// update pass null.
    	CCDirector.sharedDirector().popScene();
    	if(g_fFromGame)
    	{
    		AmazonAd.showAd();
    		// Reset so that showAd runs only on the first close after the flag is set.
    		g_fFromGame = false;
    	}
	}
	
	/**
	 * Runs every frame once purchaseCoins has called scheduleUpdate; dt is unused.
	 */
	public void update(float dt){
		if(isBuying)
			actionClose(null);
	}
}
