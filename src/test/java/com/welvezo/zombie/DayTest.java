/*
 * Follows day 3 from its 69-second countdown to the end board. The last wave must start with 16 s
 * left, launch a burst of zombies and show its status text. After that no regular zombies come
 * while the UFO enters. At the end the day rises to 4 exactly once, is saved, and stays 4 when the
 * back key is pressed on the board.
 */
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

/** A day lasts 60 + 3 x day seconds, ends with the last wave and moves the saved day on once. */
public class DayTest extends GameTest {
	@Test
	public void dayEndsWithLastWaveAndNextDaySaved() {
		prefs().edit().putInt("days", 3).putInt("maxlife", 1000).commit();
		final GameScene game = play();
		final GameData data = GameData.getInstance();
		// 60 + 3 x 3 = 69 seconds for day 3.
		assertEquals(69, data.countdown);

		waitUntil("17 s left", 60000, () -> data.countdown <= 17);
		final List<ZombieSprite> buffer = field(game, "zombiesBuffer");
		List<ZombieSprite> before;
		// The buffer is copied before each 5 ms step, so when islastwave turns true the difference
		// holds only what that frame added.
		do {
			before = new ArrayList<>(buffer);
			advance(5); // at most one frame
		} while (!(boolean) field(game, "islastwave"));
		assertEquals(16, data.countdown);
		final List<ZombieSprite> wave = new ArrayList<>(buffer);
		wave.removeAll(before);
		// Day 3 gives 5 + 3/3 = 6 launches of one or two zombies each, so 6 to 12 new entries.
		assertTrue("5 + 3/3 launches of one or two zombies: " + wave.size(), wave.size() >= 6 && wave.size() <= 12);
		assertEquals("Last Wav!", ((Text) field(game, "mGameStatusText")).getText().toString());

		advance(100);
		final List<ZombieSprite> zombies = new ArrayList<>(game.zombies);
		advance(4000);
		final Sprite ufo = field(game, "mUFOSprite");
		assertEquals(240, ufo.getX(), 0);
		assertTrue("the UFO comes in", ufo.getY() < 800 + ufo.getHeight() * 0.5f - 50);
		// Every zombie now on the field was already there 4 s earlier, and the buffer is empty.
		assertTrue("no more regular launches", zombies.containsAll(game.zombies) && buffer.isEmpty());

		waitUntil("the day's end", 17000, () -> data.days == 4);
		final Sprite board = field(game, "boardMenu");
		assertEquals(400, board.getY(), 0);
		assertTrue(game.isIgnoreUpdate() && (boolean) field(game, "ismenushowed"));
		// Picture 1 is the one shown after game over in PauseTest; at a day's end one of pictures
		// 2 to 4 shows instead.
		assertFalse(((Sprite) field(game, "boardMenuPic1")).isVisible());
		assertTrue(((Sprite) field(game, "boardMenuPic2")).isVisible() || ((Sprite) field(game, "boardMenuPic3")).isVisible()
				|| ((Sprite) field(game, "boardMenuPic4")).isVisible());
		assertEquals(4, prefs().getInt("days", 0));
		// Two more seconds on the board must not raise the day again.
		advance(2000);
		assertEquals("the day goes up once", 4, data.days);

		back();
		advance(2000);
		// x is still 240, so on the end-of-day board the back key does not close it.
		assertEquals("the back key leaves the board up", 240, board.getX(), 0);
		assertEquals("and the day does not go up again", 4, data.days);
	}
}
