package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;

import org.junit.Test;

/** With nothing stored the game starts on day 1 with 0 coins, max life 3, every level 1 and sound and music on. */
public class GameDataDefaultsTest extends GameTest {
	@Test
	public void emptyPrefsGiveDefaults() {
		launch();
		final GameData data = GameData.getInstance();
		assertEquals(1, data.days);
		assertEquals(0, data.coins);
		assertEquals(3, data.maxlife);
		assertEquals(1, data.speedlevel);
		assertEquals(1, data.lifelevel);
		assertEquals(1, data.defendlevel);
		assertEquals(1, data.attacklevel);
		assertTrue(data.getmSoundSwitch());
		assertTrue(data.getmMusicSwitch());
	}
}
