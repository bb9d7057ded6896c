package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.Vehicle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** On day 20 a car that hits a bomb zombie explodes into debris and pays nothing, where a plain zombie pays. */
public class BombZombieTest extends RoadDriver {
	@Test
	public void bombZombieBlowsUpTheCar() {
		prefs().edit().putInt("days", 20).putInt("maxlife", 99).commit();
		final GameScene game = play();

		do {
			aim(game, false);
		} while (!awaitHit(game));
		assertFalse(hit.isbomb);
		assertEquals(coinsBefore + 9 - road, GameData.getInstance().coins);
		assertTrue(car.isVisible());

		do {
			aim(game, true);
		} while (!awaitHit(game) || !hit.isbomb); // a plain zombie that stepped in first is not the aim: launch again
		assertTrue(hit.isbomb);
		assertFalse(hit.isVisible());
		assertEquals("no pay", coinsBefore, GameData.getInstance().coins);
		assertFalse(car.isVisible());
		assertEquals(1000, car.getY(), 0);

		int debris = 0;
		for (final Body body : bodies(game)) {
			debris += !bodiesBefore.contains(body) && Math.hypot(body.getPosition().x * 32 - hit.getX(), body.getPosition().y * 32 - hit.getY()) < 150 ? 1 : 0;
		}
		assertEquals("vehicle debris bodies", 6, debris);
		final List<Vehicle> parts = new ArrayList<Vehicle>(game.vehicleparts); // an earlier launch may have left one
		advance(200);
		final List<Vehicle> newParts = new ArrayList<Vehicle>(game.vehicleparts);
		newParts.removeAll(parts);
		assertEquals(1, newParts.size());
		final Vehicle part = newParts.get(0);
		assertTrue(part.ispart && part.isVisible());
		assertEquals(car.type, part.type);
		assertEquals(ROAD_Y[road - 1], part.getY(), 20);
	}
}
