/*
 * Plays the slot screen through its controls and checks each spin's accounting against what the
 * reels show. symbol reads each number back from its texture name, and winShown applies the pay
 * rule again to those numbers. The balance, won, exp and message must all agree with that. The zoo
 * game, game9, costs 30 a spin; game11 is used with 29 coins for the short-balance case, and
 * game12 for the sound options.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class GameTest extends AppTestCase {
	private static int symbol(GameLayer game, int reel, int row) {
		// Reads only the one character after symbol_, so it holds for single-digit symbol numbers
		// only; subtracting '0' turns it into the digit.
		return image(game.m_sprSymbol[reel][row]).charAt("symbol_".length()) - '0';
	}

	/** What the rule pays for the symbols shown: each row whose first 3 to 5 symbols match pays (run - 2) x cost. */
	private static int winShown(GameLayer game, int cost) {
		int win = 0;
		for (int row = 0; row < 3; row++) {
			int run = 1;
			// Reading textures instead of m_nSymbol also checks that the sprites and the numbers
			// agree.
			while (run < 5 && symbol(game, run, row) == symbol(game, 0, row))
				run++;
			if (run >= 3)
				win += (run - 2) * cost;
		}
		return win;
	}

	/**
	 * All fifteen numbers, reel by reel, so the grid can be compared before and after a refused
	 * spin.
	 */
	private static String symbolsShown(GameLayer game) {
		StringBuilder shown = new StringBuilder();
		for (int reel = 0; reel < 5; reel++)
			for (int row = 0; row < 3; row++)
				shown.append(symbol(game, reel, row));
		return shown.toString();
	}

	@Test
	public void zooSpinsForItsCostAndPaysWhatTheSymbolsShow() {
		tap(start(), "game9@2x.png");
		GameLayer game = running(GameLayer.class);
		assertEquals("zoo (30)", game.lblGameName.getString());

		tap(game, "spinButton@2x.png");
		int win = winShown(game, 30);
		// 250 seeded minus the cost of 30 gives 220, plus whatever the shown symbols pay.
		assertEquals(220 + win, SharedPref.getIntValue("coins", 0));
		assertEquals(String.format("%d", 220 + win), game.displayCoins.getString());
		assertEquals(win, SharedPref.getIntValue("won", -1));
		assertEquals(30, SharedPref.getIntValue("exp", 0));
		assertEquals(win > 0 ? String.format("You won %d coins!", win) : "Tap Spin to Play", game.lblMessage.getString());

		tap(game, "home@2x.png");
		MainMenuLayer lobby = running(MainMenuLayer.class);
		assertEquals(String.format("%d", 220 + win), lobby.displayCoins.getString());
		// The lobby's XP is the stake total, 30, not the win.
		assertEquals("30", lobby.optionXP.getString());
	}

	@Test
	public void everySpinPaysWhatTheRuleGivesUntilOneWins() {
		tap(start(), "game9@2x.png");
		GameLayer game = running(GameLayer.class);
		// A balance large enough that 500 spins of 30 cannot run short. The loop stops at the
		// first win and fails only if all 500 spins miss.
		SharedPref.putValue("coins", 100000);
		int win = 0;
		for (int spin = 0; spin < 500 && win == 0; spin++) {
			int coins = SharedPref.getIntValue("coins", 0);
			tap(game, "spinButton@2x.png");
			win = winShown(game, 30);
			assertEquals(coins - 30 + win, SharedPref.getIntValue("coins", 0));
		}
		assertTrue(win > 0);
		assertEquals(String.format("You won %d coins!", win), game.lblMessage.getString());
	}

	@Test
	public void spinWithoutEnoughCoinsChangesNothing() {
		tap(start(), "game11@2x.png");
		GameLayer game = running(GameLayer.class);
		// 29 is below this game's spin cost, so the spin must leave coins, exp and all fifteen
		// symbols unchanged.
		SharedPref.putValue("coins", 29);
		String shown = symbolsShown(game);

		tap(game, "spinButton@2x.png");
		assertEquals("Not enough coins", game.lblMessage.getString());
		assertEquals(29, SharedPref.getIntValue("coins", 0));
		assertEquals(0, SharedPref.getIntValue("exp", 0));
		assertEquals(shown, symbolsShown(game));
	}

	@Test
	public void soundOptionsFromTheGameStoreAndSetTheVolumes() {
		tap(start(), "game12@2x.png");
		GameLayer game = running(GameLayer.class);
		tap(game, "options@2x.png");
		// OptionLayer was pushed over the game. Its BGM and Effect switches are static menus whose
		// first child is the item activated below, and each activation flips the stored flag and
		// sets the volume to 0 when off or 0.5 when on.
		running(OptionLayer.class);

		((CCMenuItem) OptionLayer.m_btnBGM.getChildren().get(0)).activate();
		assertFalse(SharedPref.getBooleanValue("BGM", true));
		assertEquals(0.0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		((CCMenuItem) OptionLayer.m_btnEffect.getChildren().get(0)).activate();
		assertFalse(SharedPref.getBooleanValue("Effect", true));
		assertEquals(0.0f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
		((CCMenuItem) OptionLayer.m_btnEffect.getChildren().get(0)).activate();
		assertTrue(SharedPref.getBooleanValue("Effect", false));
		assertEquals(0.5f, SoundEngine.sharedEngine().getEffectsVolume(), 0);

		tap(running(OptionLayer.class), "back.png");
		// Back returns to the same GameLayer instance because the options were pushed, not
		// replaced.
		assertSame(game, running(GameLayer.class));

		// A fresh start reads the stored flags back, so music stays off and effects stay at 0.5.
		app.pause().stop().destroy();
		start();
		assertEquals(0.0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
		assertEquals(0.5f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
	}
}
