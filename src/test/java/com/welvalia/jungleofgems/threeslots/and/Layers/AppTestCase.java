package com.welvalia.jungleofgems.threeslots.and.Layers;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.welvalia.jungleofgems.threeslots.and.VegasSlotsActivity;
import com.welvalia.jungleofgems.threeslots.and.util.IabHelper;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Predicate;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does and taps its controls through the engine's menu items. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	ActivityController<VegasSlotsActivity> app;

	@Before
	public void nothingPaidOrOwned() {
		IabHelper.s_paidForTest.clear();
		IabHelper.s_owned.clear();
		AppLovinIncentivizedInterstitial.s_rewardForTest.clear();
	}

	/** Starts the app with today's daily bonus already collected, so that the lobby runs. */
	MainMenuLayer start() {
		gamePrefs().edit().putString("bonusDate", LocalDate.now().toString()).commit();
		launch();
		return running(MainMenuLayer.class);
	}

	void launch() {
		app = Robolectric.buildActivity(VegasSlotsActivity.class).setup();
	}

	/** The game's own settings file, as SharedPref opens it. */
	static SharedPreferences gamePrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("VegasSlots", 0);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T> T running(Class<T> type) {
		return type.cast(CCDirector.sharedDirector().getRunningScene().getChildren().get(0));
	}

	/** Taps the first menu item under root that shows this image file or label. */
	static void tap(CCNode root, String shows) {
		tap(root, node -> node instanceof CCMenuItemSprite && image(((CCMenuItemSprite) node).getNormalImage()).equals(shows)
				|| node instanceof CCMenuItemLabel && ((CCMenuItemLabel) node).getLabel().getString().equals(shows));
	}

	/** Taps the first menu item under root that matches. */
	static void tap(CCNode root, Predicate<CCNode> which) {
		CCMenuItem item = find(root, node -> node instanceof CCMenuItem && which.test(node));
		if (item == null)
			throw new AssertionError("no such control");
		item.activate();
	}

	static String image(CCNode sprite) {
		return ((CCSprite) sprite).getTexture().name;
	}

	private static CCMenuItem find(CCNode node, Predicate<CCNode> which) {
		if (which.test(node))
			return (CCMenuItem) node;
		for (CCNode child : node.getChildren()) {
			CCMenuItem found = find(child, which);
			if (found != null)
				return found;
		}
		return null;
	}
}
