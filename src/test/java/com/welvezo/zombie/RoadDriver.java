package com.welvezo.zombie;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.RoadRect;
import com.welnetia.tiledmap.Vehicle;
import com.welnetia.tiledmap.ZombieSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Road tests' helper: launches a ready road's car at a zombie standing before it and waits for the hit. */
abstract class RoadDriver extends GameTest {
	static final int[] ROAD_Y = { 150, 218, 278, 342, 440, 507, 568, 633 };
	protected int road, attempts, coinsBefore;
	protected long launchTime;
	protected Vehicle car;
	protected ZombieSprite hit;
	protected Set<Body> bodiesBefore;

	/** Waits for a slow zombie (bomb or plain) 5..30 px above a ready road, near its car, nothing before it; taps that road. */
	protected void aim(final GameScene pGame, final boolean pBomb) {
		assertTrue("a car hit a zombie within 5 launches", attempts++ < 5);
		final Map<ZombieSprite, Float> lastY = new HashMap<ZombieSprite, Float>();
		waitUntil("a zombie before a ready car", 60000, () -> {
			for (final ZombieSprite z : pGame.zombies) {
				final Float last = lastY.put(z, z.getY());
				if (last == null || last - z.getY() > 4.5f || !z.isVisible() || z.getTouch() || z.isbomb != pBomb) {
					continue; // unseen, faster than 90 px/s, dead or not the kind wanted
				}
				for (int r = 1; r <= 8; r++) {
					final RoadRect rect = field(pGame, "road" + r);
					final float dy = z.getY() - ROAD_Y[r - 1];
					if (rect.isready && dy >= 5 && dy <= 30 && (r > 4 ? z.getX() >= 200 : z.getX() <= 280) && alone(pGame, z, r)) {
						road = r;
						return true;
					}
				}
			}
			return false;
		});
		car = ((RoadRect) field(pGame, "road" + road)).vehicle;
		launchTime = android.os.SystemClock.uptimeMillis();
		tap(240, ROAD_Y[road - 1]);
	}

	/** No other zombie on the road that the car would reach first or at once. */
	private static boolean alone(final GameScene pGame, final ZombieSprite pZombie, final int pRoad) {
		for (final ZombieSprite z : pGame.zombies) {
			if (z != pZombie && z.isVisible() && Math.abs(z.getY() - ROAD_Y[pRoad - 1]) < 100
					&& (pRoad > 4 ? z.getX() > pZombie.getX() - 40 : z.getX() < pZombie.getX() + 40)) {
				return false;
			}
		}
		return true;
	}

	/** Moves on frame by frame (at most 1 s) until the car hits one zombie; keeps the coins and bodies from just before. */
	protected boolean awaitHit(final GameScene pGame) {
		for (int frame = 0; frame < 60; frame++) {
			final List<ZombieSprite> touched = new ArrayList<ZombieSprite>();
			for (final ZombieSprite z : pGame.zombies) {
				if (z.getTouch()) {
					touched.add(z);
				}
			}
			coinsBefore = GameData.getInstance().coins;
			bodiesBefore = bodies(pGame);
			advance(17);
			if (car.isdead) {
				final List<ZombieSprite> hits = new ArrayList<ZombieSprite>(pGame.zombies);
				hits.removeIf(z -> !z.getTouch() || touched.contains(z));
				hit = hits.isEmpty() ? null : hits.get(0);
				// Two zombies touched in one frame (a second one in the car's way, or a rocket's kill) do
				// not tell which the car paid for: launch again.
				return hits.size() == 1;
			}
		}
		return false;
	}

	protected static Set<Body> bodies(final GameScene pGame) {
		final Set<Body> bodies = new HashSet<Body>();
		pGame.mPhysicsWorld.getBodies().forEachRemaining(bodies::add);
		return bodies;
	}
}
