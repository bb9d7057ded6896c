/*
 * At attack level 6 the power meter advances one frame every 3 s. Once it is full, the call button
 * slides on screen and a tap sends the plane. The test waits for a zombie in the plane's path,
 * taps, and checks that the hit box widens and the shadow starts below the screen. It then samples
 * every 50 ms until the pass ends, counting zombies newly marked touched. One must die inside the
 * hit box, and each kill must pay 2 coins.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.ZombieSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The power meter charges 10 x 3 s (attack level 6), the call button slides in, the plane crosses and its hit box kills for 2 coins. */
public class PlaneTest extends GameTest {
	@Test
	public void chargedPlaneKillsZombies() {
		prefs().edit().putInt("levelattack", 6).putInt("maxlife", 99).commit();
		final GameScene game = play();
		final AnimatedSprite meter = field(game, "mPowerRealAnimatedSprite");
		final Sprite call = field(game, "callMenuSprite");
		final Sprite shadow = field(game, "mPlaneShadowSprite");
		final float planeWidth = ((Sprite) field(game, "mPlaneSprite")).getWidth();
		// Before a call the hit box is 0.2 of the plane's width.
		assertEquals(0.2f * planeWidth, game.mPlaneRect.getWidth(), 0.01);

		// before the charge the button is off-screen: a tap where it will be calls nothing
		assertEquals(480 + call.getWidth() / 2, call.getX(), 0);
		tap(480 - call.getWidth() / 2, call.getY());
		for (int frame = 0; frame < 10; frame++) {
			assertEquals(frame, meter.getCurrentTileIndex());
			advance(3000);
		}
		// Before the pass the shadow waits at y 10000, far off screen.
		assertEquals(10000, shadow.getY(), 0);
		advance(1000);
		// Once charged, the button stands with its right edge on the screen edge at 480.
		assertEquals(480 - call.getWidth() / 2, call.getX(), 0);

		waitUntil("a zombie below the plane's path", 20000, () -> {
			for (final ZombieSprite z : game.zombies) {
				// The band x 165 to 275 lies around the hit box centre of x 220, and y 300 to 700
				// is the part of the screen the plane crosses.
				if (z.isVisible() && z.getX() > 165 && z.getX() < 275 && z.getY() > 300 && z.getY() < 700) {
					return true;
				}
			}
			return false;
		});
		final int coins = GameData.getInstance().coins;
		final List<ZombieSprite> touched = new ArrayList<ZombieSprite>(game.zombies);
		touched.removeIf(z -> !z.getTouch());
		tap(call.getX(), call.getY());
		// The call widens the hit box with attack level: 0.2 + 6 x 0.03 = 0.38 of the plane width.
		assertEquals((0.2f + 6 * 0.03f) * planeWidth, game.mPlaneRect.getWidth(), 0.01);
		advance(100);
		assertEquals(0, meter.getCurrentTileIndex());
		assertEquals(270, shadow.getX(), 0);
		assertEquals(-188, shadow.getY(), 5);
		// The hit box centre at x 220 sits 50 px left of the shadow's x of 270.
		assertEquals(220, game.mPlaneRect.getSceneCenterCoordinates()[0], 0.01);

		int killed = 0, underPlane = 0;
		// after counts only the steps in which the shadow is at y 1000 or more, so the loop ends
		// four such steps after the pass is over.
		for (int after = 0; after < 4; after += shadow.getY() >= 1000 ? 1 : 0) {
			final float y = shadow.getY();
			advance(50);
			// With y pointing up, the shadow must climb on every step until it rests at 1000.
			assertTrue(shadow.getY() > y || y == 1000);
			final List<ZombieSprite> now = new ArrayList<ZombieSprite>(game.zombies);
			now.removeIf(z -> !z.getTouch());
			for (final ZombieSprite z : now) {
				if (!touched.contains(z)) {
					killed++;
					underPlane += z.collidesWith(game.mPlaneRect) ? 1 : 0;
				}
			}
			touched.clear();
			touched.addAll(now);
		}
		assertEquals(480 + call.getWidth() / 2, call.getX(), 0);
		assertTrue("a zombie died under the plane", underPlane > 0);
		// Rocket kills are counted too, since both kinds pay 2 coins.
		assertEquals("2 coins a kill (plane or rocket)", coins + 2 * killed, GameData.getInstance().coins);
	}
}
