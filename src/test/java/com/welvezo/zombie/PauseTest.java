/*
 * Walks the pause board through a whole game. The back key pauses, with the board at y 400 and the
 * zombies and countdown frozen; a second back resumes. A third reopens the board, and RESTART
 * builds a new game with full life and parked cars. After game over the back key leaves the board
 * up until EXIT returns to the menu.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.RoadRect;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The back key toggles the pause board; its RESTART and EXIT; the back key after game over. */
public class PauseTest extends GameTest {
	@Test
	public void backKeyPausesAndBoardRestartsAndExits() {
		// Five lives: a pair of zombies reaches the goal together, so three could end the game after resuming.
		prefs().edit().putInt("maxlife", 5).commit();
		final GameScene game = play();
		final GameData data = GameData.getInstance();
		// Waits for the first zombie to reach the goal, so the game is well under way before
		// pausing.
		waitUntil("a zombie at the goal", 40000, () -> game.life < 5);

		back();
		assertTrue(field(game, "ismenushowed"));
		assertTrue(game.isIgnoreUpdate());
		// The countdown and zombie heights are taken while paused, to be compared after 3 s.
		final int countdown = data.countdown;
		final float[] ys = zombieYs(game);
		advance(3000);
		assertEquals(400, ((Sprite) field(game, "boardMenu")).getY(), 0);
		assertArrayEquals("zombies stand still", ys, zombieYs(game), 0);
		assertEquals(countdown, data.countdown);

		back();
		advance(1100);
		assertFalse(field(game, "ismenushowed"));
		// 1100 ms of play after resuming lowers the countdown by exactly one second, so the 3 s
		// spent paused did not count.
		assertEquals("paused time does not count", countdown - 1, data.countdown);
		assertFalse("zombies walk on", Arrays.equals(ys, zombieYs(game)));

		back();
		advance(1200);
		tap(field(game, "restartMenu"));
		advance(600);
		final GameScene fresh = (GameScene) scene();
		assertNotSame(game, fresh);
		assertEquals("life full", 5, fresh.life);
		for (int road = 1; road <= 8; road++) {
			// The eight roads are read through their field names road1 to road8.
			assertTrue("road " + road + " parked", ((RoadRect) field(fresh, "road" + road)).isready);
		}

		waitUntil("game over", 60000, () -> field(fresh, "isgameover"));
		back();
		advance(1000);
		// After game over the back key does not close the board, and picture 1 stays shown.
		assertTrue("the board stays", field(fresh, "ismenushowed"));
		assertTrue(((Sprite) field(fresh, "boardMenuPic1")).isVisible());
		assertEquals(240, ((Sprite) field(fresh, "boardMenu")).getX(), 0);

		tap(field(fresh, "exitMenu"));
		assertTrue(scene() instanceof MainMenuScene);
	}

	/**
	 * Heights in list order; two arrays compare position by position only while the list keeps its
	 * order and size.
	 */
	private static float[] zombieYs(final GameScene pGame) {
		final float[] ys = new float[pGame.zombies.size()];
		for (int i = 0; i < ys.length; i++) {
			ys[i] = pGame.zombies.get(i).getY();
		}
		return ys;
	}
}
