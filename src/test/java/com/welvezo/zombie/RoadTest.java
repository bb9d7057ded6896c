/*
 * The test aims RoadDriver at a plain zombie and repeats launches until awaitHit sees exactly one
 * zombie touched when the car dies. After that it checks the pay, the blood and popup placement,
 * and the six debris bodies and how they move. It then checks the road's reload timing and the new
 * car's start position. It ends by launching a neighbouring road with a finger that moves across
 * it.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.RoadRect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.junit.Test;

/** A touch on a ready road launches its car; a hit pays the road's coins with popup, blood and debris; a new car 2 s later. */
public class RoadTest extends RoadDriver {
	@Test
	public void carKillsZombieAndRoadReloads() {
		// A life pool of 99 keeps the game running while aim waits, up to 60 s per attempt and up
		// to five attempts, for a suitable zombie.
		prefs().edit().putInt("maxlife", 99).commit();
		final GameScene game = play();
		RoadRect rect;
		do {
			aim(game, false);
			rect = field(game, "road" + road);
			assertTrue(car.islaunched);
			assertFalse(rect.isready);
			// A second tap on a road whose car is already out must leave the same vehicle in the
			// rect.
			tap(240, ROAD_Y[road - 1]); // not ready: nothing happens
			assertSame(car, rect.vehicle);
		} while (!awaitHit(game));

		// The pay falls with the road number: road 1 pays 8 coins and road 8 pays 1.
		final int pay = 9 - road;
		assertFalse(hit.isVisible());
		assertEquals(coinsBefore + pay, GameData.getInstance().coins);
		assertEquals(String.valueOf(coinsBefore + pay), game.mCoinText.getText().toString());
		final AnimatedSprite blood = field(game, "mBlood");
		final float x = blood.getX(), y = blood.getY();
		assertTrue(blood.isAnimationRunning());
		assertEquals(hit.getX(), x, 0.01);
		assertEquals(hit.getY(), y, 5);

		// Two 17 ms frames pass before the popup's text and position are read.
		advance(34);
		final Text popup = field(game, "mCoinPopupText");
		assertEquals(pay + "$", popup.getText().toString());
		assertEquals(x, popup.getX(), 0.01);
		assertTrue(popup.getY() >= y && popup.getY() <= y + 45);
		final List<IEntity> debris = new ArrayList<IEntity>();
		for (final PhysicsConnector connector : game.mPhysicsWorld.getPhysicsConnectorManager()) {
			final Body body = connector.getBody();
			// Debris means bodies absent from bodiesBefore, which awaitHit takes just before the
			// hit frame. Their positions are scaled by 32 to scene pixels and must lie within 80
			// px of the blood.
			if (!bodiesBefore.contains(body) && Math.hypot(body.getPosition().x * 32 - x, body.getPosition().y * 32 - y) < 80) {
				debris.add(connector.getShape());
			}
		}
		assertEquals("zombie debris bodies", 6, debris.size());
		final double[] before = new double[6];
		for (int i = 0; i < 6; i++) {
			before[i] = Math.hypot(debris.get(i).getX() - x, debris.get(i).getY() - y);
		}
		// After 300 ms, at least one piece must be more than 2 px farther from the blood point
		// than it was.
		advance(300);
		int pushed = 0;
		for (int i = 0; i < 6; i++) {
			pushed += Math.hypot(debris.get(i).getX() - x, debris.get(i).getY() - y) > before[i] + 2 ? 1 : 0;
		}
		assertTrue("debris pushed away from the blast", pushed > 0);
		// new cars join the list at most 100 ms after their launch
		assertEquals("launched once", 1, Collections.frequency(game.vehicles, car));

		// At 1.8 s after the launch the old car is still there and the road is not ready. At 2.5 s
		// the road is ready again and holds a new, unlaunched car.
		advance(launchTime + 1800 - SystemClock.uptimeMillis());
		assertSame(car, rect.vehicle);
		assertFalse(rect.isready);
		advance(700);
		assertTrue(rect.isready);
		assertNotSame(car, rect.vehicle);
		assertFalse(rect.vehicle.islaunched);
		final float half = rect.vehicle.getWidth() / 2;
		// On roads 5 to 8 the new car waits at 460 plus half its width. On roads 1 to 4 it waits
		// at 20 minus half, within 1 px.
		assertEquals(road > 4 ? 460 + half : 20 - half, rect.vehicle.getX(), 1);

		// a finger moving across another ready road launches it too
		final RoadRect other = field(game, "road" + (road % 8 + 1));
		assertTrue(other.isready);
		touch(MotionEvent.ACTION_MOVE, 240, ROAD_Y[road % 8]);
		assertTrue(other.vehicle.islaunched);
		assertFalse(other.isready);
	}
}
