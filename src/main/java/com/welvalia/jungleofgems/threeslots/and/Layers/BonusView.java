package com.welvalia.jungleofgems.threeslots.and.Layers;

import com.welvalia.jungleofgems.threeslots.and.common.Macros;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;

import java.util.Date;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 * The daily bonus, offered at start once a calendar day. Collect adds a prize of 100 to 500 coins, in
 * steps of 100, and goes back to the lobby.
 */
public class BonusView extends CCLayer
{
	CGSize winSize;

	public BonusView()
	{
		setIsTouchEnabled(true);

		// creat User Interface
		creatUI();
	}

	void creatUI()
	{
		winSize = CCDirector.sharedDirector().winSize();

		CCSprite spBack = CCSprite.sprite("feature_overlay@2x.png");
		spBack.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spBack, 0);

		CCSprite spAlertView = CCSprite.sprite("alertview@2x.png");
		spAlertView.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spAlertView, 1);

		CCLabel lblCaption = CCLabel.makeLabel("Daily Bonus", "Helvetica", 30);
		lblCaption.setPosition(winSize.width * 0.5f, winSize.height * 0.65f);
		addChild(lblCaption, 2);

		CCMenuItem btnCollect = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "collect");
		btnCollect.setPosition(winSize.width * 0.5f, winSize.height * 0.4f);
		CCLabel lblCollect = CCLabel.makeLabel("Collect", "Helvetica", 20);
		lblCollect.setPosition(winSize.width * 0.5f, winSize.height * 0.4f);
		addChild(lblCollect, 3);

		CCMenu menu = CCMenu.menu(btnCollect);
		menu.setPosition(0, 0);
		addChild(menu, 2);
	}

	public void collect(Object sender)
	{
		int prize = MainMenuLayer.giveRandom(5) * 100;
		SharedPref.putValue("coins", SharedPref.getIntValue("coins", 0) + prize);
		// The day it was collected, as yyyy-MM-dd, so that it is offered again the next day
		SharedPref.putValue("bonusDate", String.format("%tF", new Date()));
		Macros.REPLACE_LAYER(this, new MainMenuLayer());
	}
}
