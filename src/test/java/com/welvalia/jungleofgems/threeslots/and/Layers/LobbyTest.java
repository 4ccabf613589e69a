/*
 * Checks what the lobby shows and does after a start through AppTestCase. It covers the seeded
 * first start, the stored balance, level and XP, the level bar under a comma locale, the stored
 * Facebook id and name, the rotating alerts, the falling coins, the sound switches, ads, the
 * activity life cycle and the once-a-day bonus. Most tests seed the game's own preferences file
 * before start and read results back through SharedPref and the lobby's fields.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.adview.AppLovinInterstitialAd;
import com.welvalia.jungleofgems.threeslots.and.R;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class LobbyTest extends AppTestCase {
	/**
	 * Tips that lblAlert2 may show. Only membership is checked, so the test does not depend on
	 * which tip is chosen.
	 */
	private static final List<String> TIPS = Arrays.asList("Tap Spin to Play", "3 'Bonus' for Bonus Game",
			"Wild plays anything!", "Bet More, Win More!", "Play more Lines and win more!");

	@Test
	public void firstStartSeedsThePrefsAndPlaysTheMusic() {
		// Only the bonus date is stored beforehand, so the lobby must show 250 coins, level 1 and
		// 0 XP, store the Guest name and sound on, and loop the casino music.
		MainMenuLayer lobby = start();

		assertEquals("250", lobby.displayCoins.getString());
		assertEquals("1", lobby.optionLvl.getString());
		assertEquals("0", lobby.optionXP.getString());
		assertEquals("50 XP for Next Level", lobby.lblAlert3.getString());
		assertEquals("Guest", SharedPref.getStringValue("username", null));
		assertTrue(SharedPref.getBooleanValue("sound", false));
		assertEquals(R.raw.panicatthecasino, SoundEngine.sharedEngine().getPlayingSound());
		assertTrue(SoundEngine.sharedEngine().isLooping());
		assertFalse(SoundEngine.sharedEngine().isPaused());
	}

	@Test
	public void laterStartShowsTheStoredBalanceLevelAndXp() {
		// id1, coins and exp are stored before start. The lobby must show them instead of the
		// seeded 250, with 100 XP giving level 2, 50 XP to go and level bar image 6.
		gamePrefs().edit().putString("id1", "earlier").putInt("coins", 400).putInt("exp", 100).commit();
		MainMenuLayer lobby = start();

		assertEquals("400", lobby.displayCoins.getString());
		assertEquals("2", lobby.optionLvl.getString());
		assertEquals("100", lobby.optionXP.getString());
		assertEquals("50 XP for Next Level", lobby.lblAlert3.getString());
		assertEquals("level_6@2x.png", image(lobby.showLevel));
	}

	@Test
	public void levelBarReadsTheLevelWhereTheDecimalSeparatorIsAComma() {
		Locale given = Locale.getDefault();
		// GERMANY writes decimals with a comma. The level bar and the alert must match the
		// default-locale case, and returnExp(100) must still give 56.
		Locale.setDefault(Locale.GERMANY);
		try {
			gamePrefs().edit().putString("id1", "earlier").putInt("exp", 100).commit();
			MainMenuLayer lobby = start();

			assertEquals("level_6@2x.png", image(lobby.showLevel));
			assertEquals("50 XP for Next Level", lobby.lblAlert3.getString());
			assertEquals("56", lobby.returnExp(100));
		} finally {
			// Restoring the locale in finally keeps later tests on the locale they started with.
			Locale.setDefault(given);
		}
	}

	@Test
	public void facebookLoginKeepsTheWholeIdAndTheName() {
		// With a, FBid and FBname stored, start must copy the id whole, all fifteen digits, to
		// efbid, copy the name to efbname, and show the name.
		gamePrefs().edit().putString("a", "called").putString("FBid", "100004567890123").putString("FBname", "Ann")
				.commit();
		MainMenuLayer lobby = start();

		assertEquals("100004567890123", SharedPref.getStringValue("efbid", null));
		assertEquals("Ann", SharedPref.getStringValue("efbname", null));
		assertEquals("Ann", lobby.lblDisplayName.getString());
	}

	@Test
	public void alertLabelsTakeTurnsEveryTwoSeconds() {
		MainMenuLayer lobby = start();
		// lblAlert1 starts fully opaque. After 4.1 seconds lblAlert2 shows and lblAlert1 is
		// hidden, and two seconds later lblAlert3 takes over.
		assertEquals(255, lobby.lblAlert1.getOpacity());

		idle(4100);
		assertEquals(0, lobby.lblAlert1.getOpacity());
		assertEquals(255, lobby.lblAlert2.getOpacity());
		assertTrue(TIPS.contains(lobby.lblAlert2.getString()));

		idle(2000);
		assertEquals(0, lobby.lblAlert2.getOpacity());
		assertEquals(255, lobby.lblAlert3.getOpacity());
	}

	@Test
	public void coinsFallAndOneBelowTheBottomComesBackAtTheTop() {
		MainMenuLayer lobby = start();
		float y2 = lobby.moveCoin2.getPosition().y;
		// One coin is moved below the bottom. 120 ms later the other coin has fallen, and this one
		// is back above 560 with one of the three coin images.
		lobby.moveCoin1.setPosition(100, -100);

		idle(120);
		assertTrue(lobby.moveCoin2.getPosition().y < y2);
		assertTrue(lobby.moveCoin1.getPosition().y > 560);
		assertTrue(Arrays.asList("move_coin@2x.png", "move_coin_left@2x.png", "move_coin_right@2x.png")
				.contains(image(lobby.moveCoin1)));
	}

	@Test
	public void soundToggleStoresTheFlagAndPausesTheMusic() {
		MainMenuLayer lobby = start();

		// The top sound button flips the sound flag, its selected index and the music pause
		// together; a second tap undoes all three.
		lobby.m_btnSound.activate();
		assertFalse(SharedPref.getBooleanValue("sound", true));
		assertEquals(1, lobby.m_btnSound.getSelectedIndex());
		assertTrue(SoundEngine.sharedEngine().isPaused());

		lobby.m_btnSound.activate();
		assertTrue(SharedPref.getBooleanValue("sound", false));
		assertEquals(0, lobby.m_btnSound.getSelectedIndex());
		assertFalse(SoundEngine.sharedEngine().isPaused());
	}

	@Test
	public void moreGamesShowsAnInterstitial() {
		MainMenuLayer lobby = start();
		// s_shown counts the interstitials shown, so one tap must add exactly one.
		int shown = AppLovinInterstitialAd.s_shown;

		tap(lobby, "menu_botton_moregames@2x.png");
		assertEquals(shown + 1, AppLovinInterstitialAd.s_shown);
	}

	@Test
	public void pauseResumeAndDestroyDriveTheMusicAndTheEngine() {
		MainMenuLayer lobby = start();
		CCSprite coin = lobby.moveCoin2;

		// Pausing the activity pauses both the music and the director, so the coin stays put for
		// 500 ms. Resume restarts both, and the coin falls again.
		app.pause();
		float y = coin.getPosition().y;
		idle(500);
		assertTrue(SoundEngine.sharedEngine().isPaused());
		assertTrue(CCDirector.sharedDirector().getIsPaused());
		assertEquals(y, coin.getPosition().y, 0);

		app.resume();
		idle(500);
		assertFalse(SoundEngine.sharedEngine().isPaused());
		assertTrue(coin.getPosition().y < y);

		// Destroy stops the music, leaving playing sound 0, and leaves no running scene.
		app.pause().stop().destroy();
		assertEquals(0, SoundEngine.sharedEngine().getPlayingSound());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void backEndsTheActivity() {
		start();
		// Back finishes the activity instead of staying in the lobby.
		app.get().onBackPressed();
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void settingsSwitchesShowAndFlipTheirOwnFlags() {
		MainMenuLayer lobby = start();
		// public is set to false first so the switches can be told apart: sound and notif show on
		// at index 0, and public shows off at index 1.
		SharedPref.putValue("public", false);

		lobby.showSettings(null);
		assertEquals(0, lobby.viewSettings.getPosition().x, 0);
		assertEquals(0, lobby.switchSound.getSelectedIndex());
		assertEquals(0, lobby.switchNotif.getSelectedIndex());
		assertEquals(1, lobby.switchPublic.getSelectedIndex());

		// Each switch writes only its own flag. The sound switch also moves the top sound button
		// and pauses the music.
		lobby.switchNotif.activate();
		assertFalse(SharedPref.getBooleanValue("notif", true));
		assertEquals(1, lobby.switchNotif.getSelectedIndex());
		assertFalse(SharedPref.getBooleanValue("public", true));
		assertTrue(SharedPref.getBooleanValue("sound", false));

		lobby.switchSound.activate();
		assertFalse(SharedPref.getBooleanValue("sound", true));
		assertEquals(1, lobby.switchSound.getSelectedIndex());
		assertEquals(1, lobby.m_btnSound.getSelectedIndex());
		assertTrue(SoundEngine.sharedEngine().isPaused());
		assertFalse(SharedPref.getBooleanValue("notif", true));

		// Close moves the panel back off screen to x 1920, from the 0 that showSettings set.
		tap(lobby.viewSettings, "buttonClose@2x.png");
		assertEquals(960 * 2, lobby.viewSettings.getPosition().x, 0);
	}

	@Test
	public void dailyBonusIsOfferedOnceACalendarDay() {
		// launch is used instead of start, so no bonus date is stored and BonusView runs first.
		// The prize must be 100 to 500 in steps of 100 on top of the seeded 250.
		launch();
		tap(running(BonusView.class), "spinButton@2x.png");
		int prize = SharedPref.getIntValue("coins", 0) - 250;
		assertTrue(prize >= 100 && prize <= 500 && prize % 100 == 0);
		assertEquals(String.format("%d", 250 + prize), running(MainMenuLayer.class).displayCoins.getString());

		// A second launch on the same day goes straight to the lobby, while a bonus date of
		// yesterday brings BonusView back.
		app.pause().stop().destroy();
		launch();
		running(MainMenuLayer.class);

		app.pause().stop().destroy();
		gamePrefs().edit().putString("bonusDate", LocalDate.now().minusDays(1).toString()).commit();
		launch();
		running(BonusView.class);
	}
}
