/*
 * The test opens the upgrade board from the pause menu and buys upgrades with 200 coins. It checks
 * the coins, the levels and the labels after each purchase, and that a button out of reach does
 * nothing. Its back button must write the data to the preferences. Reopening the board then checks
 * that the back key returns to the pause board while the game stays paused.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** The upgrade board buys levels with coins, ignores an unaffordable button and saves on its back button; the back key closes it. */
public class UpgradeTest extends GameTest {
	@Test
	public void buyUpgradesThenSaveOnBack() {
		// 200 coins with speed and life at level 1 are enough for exactly two 80-coin purchases.
		prefs().edit().putInt("coins", 200).putInt("maxlife", 3).putInt("levelspeed", 1).putInt("levellife", 1).commit();
		final GameScene game = play();
		final GameData data = GameData.getInstance();
		// The back key opens the pause board, and the 1200 ms pauses let each board slide into
		// place before the next tap.
		back();
		advance(1200);
		tap(field(game, "upgradeMenuSprite"));
		advance(1200);
		final Sprite board = field(game, "upgradeBoardMenu");
		assertEquals(240, board.getX(), 0);

		final AnimatedSprite speed = field(game, "speedupgradeButton");
		assertEquals(0, speed.getCurrentTileIndex());
		// Level 1 costs 80, so 200 becomes 120 and the level 2 price reads 160$.
		tap(speed);
		assertEquals(120, data.coins);
		assertEquals(2, data.speedlevel);
		assertEquals("Level 2", text(game, "mLevelSpeedText"));
		assertEquals("160$", text(game, "mLevelSpeedCoinText"));
		assertEquals("120", text(game, "mCoinText"));

		// Tile 1 shows a price above the coins held, here 160 against 120, and a tap there changes
		// neither the coins nor the level.
		assertEquals("160 is out of reach", 1, speed.getCurrentTileIndex());
		tap(speed);
		assertEquals(120, data.coins);
		assertEquals(2, data.speedlevel);

		// The life upgrade also costs 80 at level 1: coins go from 120 to 40 and maxlife rises
		// from 3 to 4.
		tap(field(game, "lifeupgradeButton"));
		assertEquals(40, data.coins);
		assertEquals(2, data.lifelevel);
		assertEquals(4, data.maxlife);

		tap(field(game, "backButton"));
		assertEquals(40, prefs().getInt("coins", 0));
		assertEquals(2, prefs().getInt("levelspeed", 0));
		assertEquals(2, prefs().getInt("levellife", 0));
		assertEquals(4, prefs().getInt("maxlife", 0));
		advance(1000);
		// A closed board rests off screen to the right, centred at 480 plus half its width, and
		// the pause board is back at 240.
		assertEquals(480 + board.getWidth() / 2, board.getX(), 0);
		assertEquals(240, ((Sprite) field(game, "boardMenu")).getX(), 0);

		tap(field(game, "upgradeMenuSprite"));
		advance(1200);
		back();
		advance(1000);
		assertEquals("the back key closes the upgrade board", 480 + board.getWidth() / 2, board.getX(), 0);
		assertEquals("back on the pause board", 240, ((Sprite) field(game, "boardMenu")).getX(), 0);
		assertTrue("the game stays paused", game.isIgnoreUpdate());
	}

	/**
	 * Reads the current string of a private Text field of the scene.
	 */
	private static String text(final GameScene pGame, final String pName) {
		return ((Text) field(pGame, pName)).getText().toString();
	}
}
