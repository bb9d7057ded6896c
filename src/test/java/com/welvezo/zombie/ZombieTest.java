package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.ZombieSprite;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** Zombies come one or two at a time; each one reaching the bottom costs a life; at 0 the game-over board shows and data is saved. */
public class ZombieTest extends GameTest {
	@Test
	public void zombiesCostLivesUntilGameOver() {
		prefs().edit().putInt("maxlife", 3).commit();
		final GameScene game = play();
		assertEquals(3, game.life);

		// each launch adds one or two zombies at the top; wait for a pair
		final List<ZombieSprite> seen = new ArrayList<ZombieSprite>(game.zombies);
		waitUntil("two zombies launched at once", 60000, () -> {
			final List<ZombieSprite> fresh = new ArrayList<ZombieSprite>(game.zombies);
			fresh.removeAll(seen);
			seen.clear();
			seen.addAll(game.zombies);
			assertTrue(fresh.size() <= 2);
			for (final ZombieSprite z : fresh) {
				assertTrue(z.isVisible() && z.getY() > 750 && z.getX() >= 100 && z.getX() <= 400);
			}
			return fresh.size() == 2;
		});

		// each zombie at the bottom costs one life
		final Text lifeText = field(game, "mLifeText");
		assertEquals("3/3", lifeText.getText().toString());
		assertFalse(prefs().contains("days"));
		waitUntil("a zombie at the bottom", 60000, () -> game.life < 3);
		int reached = 0;
		for (final ZombieSprite z : game.zombies) {
			reached += z.reachzombiegoal ? 1 : 0;
		}
		assertEquals(3 - reached, game.life);
		assertEquals(game.life + "/3", lifeText.getText().toString());
		assertFalse(game.isIgnoreUpdate());

		waitUntil("no life left", 60000, () -> game.life < 1);
		assertEquals(0, game.life);
		assertEquals("0/3", lifeText.getText().toString());
		assertTrue(game.isIgnoreUpdate());
		assertTrue(((Sprite) field(game, "boardMenuPic1")).isVisible());
		for (int i = 2; i <= 4; i++) {
			assertFalse(((Sprite) field(game, "boardMenuPic" + i)).isVisible());
		}
		assertEquals(GameData.getInstance().days, prefs().getInt("days", -1));
		assertEquals(GameData.getInstance().coins, prefs().getInt("coins", -1));

		// the scene is frozen, and the back key no longer toggles the board
		final ZombieSprite zombie = game.zombies.get(game.zombies.size() - 1);
		final float y = zombie.getY();
		advance(1200);
		back();
		advance(700);
		final Sprite board = field(game, "boardMenu");
		assertEquals(240, board.getX(), 0);
		assertEquals(400, board.getY(), 0);
		assertTrue((Boolean) field(game, "ismenushowed"));
		assertTrue(game.isIgnoreUpdate());
		assertEquals(y, zombie.getY(), 0);
		assertEquals(0, game.life);
	}
}
