/*
 * Checks the lobby's free coins offer and the coin store against the IabHelper and AppLovin test
 * hooks. A rewarded video credits its amount, a paid pack credits its coins, is consumed and
 * closes the store, and an unpaid pack leaves the balance alone. Products owned at start are
 * restored or consumed. Balances are counted from 250, the amount a first start seeds.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;
import com.welvalia.jungleofgems.threeslots.and.util.IabHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CoinsTest extends AppTestCase {
	/**
	 * Prefix of the product ids; each id is this prefix plus a suffix such as coin3k2.
	 */
	private static final String SKU = "com.welvalia.jungleofgems.threeslots.and.";

	/** Taps the lobby's coin button and answers the free coins question. */
	private static void freeCoins(MainMenuLayer lobby, int button) {
		// The button is activated directly. The newest dialog must be the free coins question
		// before it is answered, and idle(0) runs what the click posted to the main looper.
		lobby.btnCoin.activate();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Would you like to earn free coins?", Shadows.shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		idle(0);
	}

	/** Sets the next rewarded video to earn 25 coins, then taps Yes. */
	private static void earnFreeCoins(MainMenuLayer lobby) {
		// The reward the next video hands back: 25 on top of the seeded 250 gives 275.
		AppLovinIncentivizedInterstitial.s_rewardForTest.put("currency", "coins");
		AppLovinIncentivizedInterstitial.s_rewardForTest.put("amount", "25.0");
		freeCoins(lobby, DialogInterface.BUTTON_POSITIVE);
	}

	private static void tapPack(CoinsView store, int coins) {
		// Store packs are found by tag, which equals their coin count, for example 3200.
		tap(store, node -> node.getTag() == coins);
		idle(100);
	}

	@Test
	public void freeCoinsCreditsTheRewardToBalanceAndLabel() {
		MainMenuLayer lobby = start();
		earnFreeCoins(lobby);
		assertEquals(275, SharedPref.getIntValue("coins", 0));
		assertEquals("275", lobby.displayCoins.getString());
	}

	@Test
	public void freeCoinsDoesNothingWithAdsRemoved() {
		// With the isAdRemoved flag set in the default preferences, Yes credits nothing and the
		// balance stays at 250.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isAdRemoved", true).commit();
		MainMenuLayer lobby = start();
		earnFreeCoins(lobby);
		assertEquals(250, SharedPref.getIntValue("coins", 0));
		assertEquals("250", lobby.displayCoins.getString());
	}

	@Test
	public void storeBuysAPaidPackOnlyAndClosesAfterIt() {
		MainMenuLayer lobby = start();
		// No opens the store, CoinsView, instead of a video.
		freeCoins(lobby, DialogInterface.BUTTON_NEGATIVE);
		CoinsView store = running(CoinsView.class);

		// The pack is not in s_paidForTest, so the purchase fails with a toast and the store stays
		// open.
		tapPack(store, 3200);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertSame(store, running(CoinsView.class));
		assertEquals(250, SharedPref.getIntValue("coins", 0));

		// Once the pack is paid, 3200 plus 250 gives 3450. The pack must be consumed, and the
		// store must return to the same lobby instance with its label refreshed.
		IabHelper.s_paidForTest.add(SKU + "coin3k2");
		tapPack(store, 3200);
		assertEquals("3200 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
		assertEquals(3450, SharedPref.getIntValue("coins", 0));
		assertFalse(IabHelper.s_owned.contains(SKU + "coin3k2"));
		assertSame(lobby, running(MainMenuLayer.class));
		assertEquals("3450", lobby.displayCoins.getString());
	}

	@Test
	public void storeCloseGoesBackToTheLobby() {
		MainMenuLayer lobby = start();
		freeCoins(lobby, DialogInterface.BUTTON_NEGATIVE);

		tap(running(CoinsView.class), "Close");
		assertSame(lobby, running(MainMenuLayer.class));
	}

	@Test
	public void ownedRemoveAdsIsRestoredAtStart() {
		// An owned remove-ads product sets isAdRemoved in the default preferences, not in the
		// game's own file.
		IabHelper.s_owned.add(SKU + "removeads");
		start();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("isAdRemoved", false));
	}

	@Test
	public void ownedCoinPackIsConsumedAndCreditedAtStart() {
		// An owned coin pack is consumed during start and its 1000 coins are added to 250.
		IabHelper.s_owned.add(SKU + "coin1k");
		MainMenuLayer lobby = start();
		assertEquals(1250, SharedPref.getIntValue("coins", 0));
		assertEquals("1250", lobby.displayCoins.getString());
		assertFalse(IabHelper.s_owned.contains(SKU + "coin1k"));
	}
}
