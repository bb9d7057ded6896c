/*
 * The test stores day 60 and every level at 100, then reads the private tuning fields the scene
 * derives from them.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;

import com.welnetia.scene.GameScene;

import org.junit.Test;

/** The tuning createScene derives from a late day and high levels stops at its floors. */
public class TuningRulesTest extends GameTest {
	@Test
	public void lateDayAndHighLevelsStopAtTheFloors() {
		// These values lie far beyond TuningPriceRulesTest's day 10 and levels 2 to 10, so each
		// clamped field shows its limit instead of a computed value.
		prefs().edit().putInt("days", 60).putInt("levelspeed", 100).putInt("levellife", 100).putInt("leveldefend", 100)
				.putInt("levelattack", 100).commit();
		final GameScene game = play();
		assertEquals(500, (int) field(game, "mZombieLaunchInterval"));
		assertEquals(16, (float) field(game, "zombiemoveDuration"), 1e-4);
		assertEquals(1.5, (float) field(game, "vehiclemoveDuration"), 1e-4);
		assertEquals(4, (float) field(game, "cannonmoveDuration"), 1e-4);
		assertEquals(500, (float) field(game, "rocketlaunchInterval"), 1e-4);
		assertEquals(3000, (long) field(game, "powerDuration"));
		assertEquals("the plane's hit box has no ceiling", 3, (float) field(game, "planerectscalestep"), 1e-4);
	}
}
