/*
 * Starts from stored values of day 7, 123 coins and max life 5, taps PLAY, and checks the HUD text
 * at once, before any time passes. After 600 ms each of the eight roads holds a parked car, roads
 * 1 to 4 at the left edge and 5 to 8 at the right.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.RoadRect;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** PLAY loads the game scene with its HUD (day, life, coins) and parks a car on each of the eight roads. */
public class PlayTest extends GameTest {
	@Test
	public void playLoadsGameScene() {
		prefs().edit().putInt("days", 7).putInt("coins", 123).putInt("maxlife", 5).commit();
		launch();
		final Sprite play = ((MainMenuScene) scene()).playbutton;
		tap(play.getX(), play.getY());
		final GameScene game = (GameScene) scene();
		assertEquals("DAY 7", String.valueOf(((Text) field(game, "mDayText")).getText()));
		assertEquals("5/5", String.valueOf(((Text) field(game, "mLifeText")).getText()));
		assertEquals("123", String.valueOf(game.mCoinText.getText()));
		// No time has passed yet, so road 1 has no parked car.
		assertFalse(((RoadRect) field(game, "road1")).isready);

		advance(600);
		for (int n = 1; n <= 8; n++) {
			final RoadRect road = field(game, "road" + n);
			final float w = road.vehicle.getWidth();
			// On left roads the car's centre is at -w/2 + 20, so 20 px show on screen; right roads
			// mirror this at 480 + w/2 - 20. For a 100 px car that gives -30 and 510.
			assertEquals("road " + n, n <= 4 ? -w / 2 + 20 : 480 + w / 2 - 20, road.vehicle.getX(), 0.01f);
			assertEquals("road " + n, road.getY(), road.vehicle.getY(), 0.01f);
			assertTrue("road " + n, road.isready);
		}
	}
}
