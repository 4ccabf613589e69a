/*
 * Starts the activity as a runnable check, not an assertion test. If BonusView is the first layer,
 * it takes the daily bonus and prints the prize. Then, for five simulated seconds, it prints the
 * lobby's balance, level, XP, level bar image and the alert label that is showing.
 */
package com.welvalia.jungleofgems.threeslots.and.Layers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvalia.jungleofgems.threeslots.and.VegasSlotsActivity;
import com.welvalia.jungleofgems.threeslots.and.common.SharedPref;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (Robolectric is the device), collects the daily bonus when it is offered, lets the engine run a
 * few seconds and prints what the lobby shows: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// setup runs the activity through create, start and resume, so the director has a running
		// scene right after.
		Robolectric.buildActivity(VegasSlotsActivity.class).setup();
		CCNode shown = CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
		if (shown instanceof BonusView) {
			int coins = SharedPref.getIntValue("coins", 0);
			// Collect is the item with the spin button image; the prize is the difference in
			// balance.
			AppTestCase.tap(shown, "spinButton@2x.png");
			System.out.printf("daily bonus: collected %d coins%n", SharedPref.getIntValue("coins", 0) - coins);
		}
		for (int second = 1; second <= 5; second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The scene is read again each second because collecting the bonus replaced it.
			MainMenuLayer lobby = (MainMenuLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
			// The alert shown is the first of the three with opacity above 0, or lblAlert3 when
			// neither of the first two is.
			CCLabel alert = lobby.lblAlert1.getOpacity() > 0 ? lobby.lblAlert1
					: lobby.lblAlert2.getOpacity() > 0 ? lobby.lblAlert2 : lobby.lblAlert3;
			System.out.printf("%ds: coins %s, level %s, XP %s, level bar %s, alert \"%s\"%n", second,
					lobby.displayCoins.getString(), lobby.optionLvl.getString(), lobby.optionXP.getString(),
					lobby.showLevel.getTexture().name, alert.getString());
		}
	}
}
