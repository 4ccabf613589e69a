/*
 * Runs one slot machine screen. The constructor builds the top bar, a 5x3 grid of symbol sprites
 * and the bottom bar, then init reads the game's lines and bet from SharedPref. Each spin checks
 * the balance, redraws all fifteen symbols at random, scores the rows and writes coins, won and
 * exp back to SharedPref. m_nSymbol holds the numbers behind the sprites, so scoring never reads
 * textures. Home replaces the scene with a new lobby, the coin and options buttons push a scene
 * over this one, and onEnterTransitionDidFinish reloads the balance when that scene is popped.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import android.util.Log;

import com.welvalia.jungleofgems.threeslots.and.common.Global;
import com.welvalia.jungleofgems.threeslots.and.common.Macros;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * The slot machine the lobby's game buttons open: five reels of three symbols. A spin costs the bet
 * times the lines. Each row whose first three or more symbols, from the left, are the same pays
 * (run length - 2) times that cost.
 */
public class GameLayer extends CCLayer
{
	CGSize winSize;
	CCSprite m_sprMenuTop;
	CCLabel lblGameName, displayCoins, lblBet, lblMessage;
	/**
	 * Both grids are indexed [reel][row], with reel 0 to 4 from left to right and row 0 to 2 from
	 * top to bottom; setSymbol keeps them in step.
	 */
	CCSprite[][] m_sprSymbol = new CCSprite[5][3];
	int[][] m_nSymbol = new int[5][3];

	int betAmount;
	int linesToSpin;

	public GameLayer()
	{
		setIsTouchEnabled(true);

		// creat User Interface
		creatUI();

		// Initialization
		init();
	}

	/**
	 * Must run after creatUI because it fills the labels creatUI made. A missing game_lines or
	 * optionBet reads as 0, which makes a spin cost 0.
	 */
	void init()
	{
		Log.i("GameLayer", "Game: " + SharedPref.getStringValue("game_id", ""));
		linesToSpin = SharedPref.getIntValue("game_lines", 0);
		betAmount = SharedPref.getIntValue("optionBet", 0);

		lblGameName.setString(SharedPref.getStringValue("game_name", ""));
		displayCoins.setString(String.format("%d", SharedPref.getIntValue("coins", 0)));
		lblBet.setString(String.format("%d x %d", betAmount, linesToSpin));
		lblMessage.setString("Tap Spin to Play");
	}

	void creatUI()
	{
		winSize = CCDirector.sharedDirector().winSize();

		CCSprite spBack = CCSprite.sprite("feature_overlay@2x.png");
		spBack.setPosition(winSize.width * 0.5f, winSize.height * 0.5f);
		addChild(spBack, 0);

		creatTopBar();
		creatReels();
		creatBottomBar();
	}

	void creatTopBar()
	{
		m_sprMenuTop = CCSprite.sprite("menu_top@2x.png");
		m_sprMenuTop.setAnchorPoint(0, 0.5f);
		m_sprMenuTop.setPosition(0, winSize.height * Global.TOP_BAR_POS_Y);
		addChild(m_sprMenuTop, 2);

		// Half the bar's height is the vertical centre inside the bar. The labels and the menu
		// below are children of the bar sprite, not of the layer, so their positions are relative
		// to the bar.
		float fTopBarHeight = CGRect.height(m_sprMenuTop.getBoundingBox()) / 2;

		lblGameName = CCLabel.makeLabel("", "Helvetica", 20);
		lblGameName.setPosition(winSize.width * 0.5f, fTopBarHeight);
		m_sprMenuTop.addChild(lblGameName, 1);

		CCMenuItem btnHome = CCMenuItemImage.item("home@2x.png", "home@2x.png", this, "home");
		btnHome.setPosition(winSize.width * 0.05f, fTopBarHeight);

		CCMenuItem btnCoin = CCMenuItemImage.item("coin_behind@2x.png", "coin_behind@2x.png", this, "coinsView");
		btnCoin.setAnchorPoint(0, 0.5f);
		btnCoin.setPosition(winSize.width * 0.11f, fTopBarHeight);

		displayCoins = CCLabel.makeLabel("0", "Helvetica", 15);
		displayCoins.setPosition(winSize.width * 0.2f, fTopBarHeight);
		m_sprMenuTop.addChild(displayCoins, 2);

		CCMenuItem btnOptions = CCMenuItemImage.item("options@2x.png", "options@2x.png", this, "options");
		btnOptions.setPosition(winSize.width * 0.93f, fTopBarHeight);

		CCMenu menu = CCMenu.menu(btnHome, btnCoin, btnOptions);
		menu.setPosition(0, 0);
		m_sprMenuTop.addChild(menu, 1);
	}

	void creatReels()
	{
		for (int reel = 0; reel < 5; reel++)
		{
			for (int row = 0; row < 3; row++)
			{
				m_sprSymbol[reel][row] = CCSprite.sprite("symbol_1@2x.png");
				// x runs from 0.2 to 0.8 of the width in steps of 0.15, and y is 0.7, 0.5 and 0.3
				// of the height, so row 0 is on top.
				m_sprSymbol[reel][row].setPosition(winSize.width * (0.2f + reel * 0.15f), winSize.height * (0.7f - row * 0.2f));
				addChild(m_sprSymbol[reel][row], 1);
				// Each cell starts as symbol_1 and then goes through setSymbol, so the number grid
				// is filled along with the sprites.
				setSymbol(reel, row, MainMenuLayer.giveRandom(6));
			}
		}
	}

	void creatBottomBar()
	{
		float fPosY = winSize.height * Global.BOTTOM_BAR_POS_Y;

		lblBet = CCLabel.makeLabel("", "Helvetica", 20);
		lblBet.setPosition(winSize.width * 0.15f, fPosY);
		addChild(lblBet, 2);

		lblMessage = CCLabel.makeLabel("", "Helvetica", 20);
		lblMessage.setPosition(winSize.width * 0.5f, fPosY);
		addChild(lblMessage, 2);

		CCMenuItem btnSpin = CCMenuItemImage.item("spinButton@2x.png", "spinButton@2x.png", this, "spin");
		btnSpin.setPosition(winSize.width * 0.85f, fPosY);
		CCLabel lblSpin = CCLabel.makeLabel("Spin", "Helvetica", 20);
		lblSpin.setPosition(winSize.width * 0.85f, fPosY);
		addChild(lblSpin, 3);

		CCMenu menu = CCMenu.menu(btnSpin);
		menu.setPosition(0, 0);
		addChild(menu, 2);
	}

	void setSymbol(int reel, int row, int symbol)
	{
		m_nSymbol[reel][row] = symbol;
		CCSprite spSymbol = CCSprite.sprite(String.format("symbol_%d@2x.png", symbol));
		m_sprSymbol[reel][row].setTexture(spSymbol.getTexture());
	}

	public void spin(Object sender)
	{
		// For example, a bet of 10 on 3 lines costs 30. The same cost is both the stake and the
		// unit of every win.
		int cost = betAmount * linesToSpin;
		int coins = SharedPref.getIntValue("coins", 0);
		// When the balance is short, the method stops before the reels change, so nothing is
		// charged, redrawn or counted.
		if (coins < cost)
		{
			lblMessage.setString("Not enough coins");
			return;
		}

		for (int reel = 0; reel < 5; reel++)
		{
			for (int row = 0; row < 3; row++)
			{
				setSymbol(reel, row, MainMenuLayer.giveRandom(6));
			}
		}

		int win = 0;
		// Only runs that start at reel 0 count. A row of 4,4,4,2,4 has a run of 3 and pays 1 x
		// cost, a row of 4,4,4,4,4 pays 3 x cost, and 4,4,2,4,4 pays nothing. With a cost of 30,
		// one five-run and one three-run pay 120.
		for (int row = 0; row < 3; row++)
		{
			int run = 1;
			// Testing run < 5 first keeps the array index in range before the read.
			while (run < 5 && m_nSymbol[run][row] == m_nSymbol[0][row])
			{
				run++;
			}
			if (run >= 3)
			{
				win += (run - 2) * cost;
			}
		}

		// The cost comes off and the win goes on in a single write. won adds up winnings, while
		// exp grows by the stake, not the win.
		coins = coins - cost + win;
		SharedPref.putValue("coins", coins);
		SharedPref.putValue("won", SharedPref.getIntValue("won", 0) + win);
		SharedPref.putValue("exp", SharedPref.getIntValue("exp", 0) + cost);

		displayCoins.setString(String.format("%d", coins));
		if (win > 0)
		{
			lblMessage.setString(String.format("You won %d coins!", win));
		} else
		{
			lblMessage.setString("Tap Spin to Play");
		}
	}

	public void home(Object sender)
	{
		// replaceScene drops this scene, so nothing of this game stays on the stack.
		Macros.REPLACE_LAYER(this, new MainMenuLayer());
	}

	public void coinsView(Object sender)
	{
		// Closing a store opened from the game brings the ad back.
		CoinsView.g_fFromGame = true;
		pushLayer(new CoinsView());
	}

	public void options(Object sender)
	{
		pushLayer(new OptionLayer());
	}

	void pushLayer(CCLayer layer)
	{
		// pushScene keeps the game on the stack, so the pushed layer can pop back to it.
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().pushScene(scene);
	}

	/**
	 * This refreshes the balance after a pushed scene such as CoinsView returns.
	 */
	@Override
	public void onEnterTransitionDidFinish()
	{
		displayCoins.setString(String.format("%d", SharedPref.getIntValue("coins", 0)));
	}
}
