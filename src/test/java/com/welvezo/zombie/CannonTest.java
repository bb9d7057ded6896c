/*
 * Plays at defend level 50 and samples the cannon every 50 ms. Its x must stay on screen and sweep
 * nearly edge to edge. Each new rocket must start near the cannon, with gaps close to 0.5 to 1.5
 * s. Every zombie newly marked touched must add 2 coins in the same step.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.RocketSprite;
import com.welnetia.tiledmap.ZombieSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** The cannon sweeps 0..480 and fires a rocket every 0.5 + 0..1 s (defend level 50); a rocket kill pays 2 coins. */
public class CannonTest extends GameTest {
	@Test
	public void cannonSweepsAndRocketsKill() {
		prefs().edit().putInt("leveldefend", 50).putInt("maxlife", 99).commit();
		final GameScene game = play();
		final AnimatedSprite cannon = field(game, "mCannon");
		// min starts at the right edge and max at the left, so the first sample already sets both.
		float min = 480, max = 0;
		int fired = 0, kills = 0;
		long lastShot = 0;
		List<RocketSprite> rockets = new ArrayList<RocketSprite>();
		final List<ZombieSprite> touched = new ArrayList<ZombieSprite>();
		// Runs for at least 14 s of looper time and then until the first kill; the assert below
		// fails the test at 45 s.
		for (long start = SystemClock.uptimeMillis(); SystemClock.uptimeMillis() - start < 14000 || kills == 0;) {
			assertTrue("a rocket killed a zombie within 45 s", SystemClock.uptimeMillis() - start < 45000);
			final int coins = GameData.getInstance().coins;
			advance(50);
			final float x = cannon.getX();
			assertTrue(x >= 0 && x <= 480);
			min = Math.min(min, x);
			max = Math.max(max, x);

			// New rockets are those in the game's list that were not there last step; the list is
			// then copied for the next comparison.
			final List<RocketSprite> fresh = new ArrayList<RocketSprite>(game.rockets);
			fresh.removeAll(rockets);
			rockets = new ArrayList<RocketSprite>(game.rockets);
			for (final RocketSprite rocket : fresh) {
				// 30 px of slack allows for the cannon's move within one 50 ms step.
				assertEquals("fired from the cannon", x, rocket.getX(), 30);
				assertTrue(rocket.getY() < 200);
				final long now = SystemClock.uptimeMillis();
				// The expected gap is 500 to 1500 ms, but 50 ms sampling blurs when a rocket is
				// first seen, so 350 to 1700 is accepted. The first rocket has no earlier shot to
				// compare with.
				assertTrue("gap " + (now - lastShot), fired++ == 0 || now - lastShot >= 350 && now - lastShot <= 1700);
				lastShot = now;
			}

			// A kill is a zombie whose touch flag is set now but was not set last step; touched is
			// then rebuilt from this step's flags.
			final List<ZombieSprite> killed = new ArrayList<ZombieSprite>(game.zombies);
			killed.removeIf(z -> !z.getTouch() || touched.contains(z));
			touched.clear();
			game.zombies.stream().filter(ZombieSprite::getTouch).forEach(touched::add);
			// coins was read before this step's advance, so each new kill must pay exactly 2: for
			// example, 2 kills take 100 coins to 104.
			assertEquals("2 coins a kill", coins + 2 * killed.size(), GameData.getInstance().coins);
			for (final ZombieSprite zombie : killed) {
				assertTrue(!zombie.isVisible());
				kills++;
			}
		}
		// 40 and 440 leave 40 px of slack at each end of the 0..480 sweep.
		assertTrue("sweeps from " + min + " to " + max, min < 40 && max > 440);
		assertTrue(fired >= 10);
	}
}
