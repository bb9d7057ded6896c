/*
 * The test stores a day and four upgrade levels before play, so that the scene's setup reads them.
 * It then reads the private tuning fields and the price texts through the field helper. The
 * expected values pin the tuning that day 10 and levels 10, 3, 10 and 2 give.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;

import com.welnetia.scene.GameScene;

import org.andengine.entity.text.Text;
import org.junit.Test;

/** The tuning createScene derives from the day and the levels, and each upgrade costs level x 80. */
public class TuningPriceRulesTest extends GameTest {
	@Test
	public void dayAndLevelsSetTuningAndPrices() {
		prefs().edit().putInt("days", 10).putInt("levelspeed", 10).putInt("levellife", 3).putInt("leveldefend", 10)
				.putInt("levelattack", 2).commit();
		final GameScene game = play();
		assertEquals(1700, (int) field(game, "mZombieLaunchInterval"));
		assertEquals(22.5, (float) field(game, "zombiemoveDuration"), 1e-4);
		assertEquals(5.2, (float) field(game, "vehiclemoveDuration"), 1e-4);
		assertEquals(11, (float) field(game, "cannonmoveDuration"), 1e-4);
		assertEquals(6500, (float) field(game, "rocketlaunchInterval"), 1e-4);
		assertEquals(5400, (long) field(game, "powerDuration"));
		assertEquals(0.06, (float) field(game, "planerectscalestep"), 1e-4);

		final String[] prices = { "mLevelSpeedCoinText", "mLevelLifeCoinText", "mLevelDefendCoinText", "mLevelAttackCoinText" };
		// The price is the level times 80: levels 10, 3, 10 and 2 give 800, 240, 800 and 160.
		final String[] expected = { "800$", "240$", "800$", "160$" };
		for (int i = 0; i < prices.length; i++) {
			assertEquals(prices[i], expected[i], ((Text) field(game, prices[i])).getText().toString());
		}
	}
}
