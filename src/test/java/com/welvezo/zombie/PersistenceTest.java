/*
 * Stores a full set of progress values and switches in the preferences, starts a game and checks
 * that GameData read each one. It then changes coins and days in memory, pauses the activity, and
 * checks that both the new values and the unchanged ones are written back.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;

import org.junit.Test;

/** The stored progress and switches are read back on launch, and changes are saved on pause. */
public class PersistenceTest extends GameTest {
	@Test
	public void dataReadOnLaunchAndSavedOnPause() {
		// The stored keys (levelspeed, leveldefend and so on) differ from the GameData field names
		// (speedlevel, defendlevel and so on).
		prefs().edit().putInt("days", 9).putInt("coins", 321).putInt("maxlife", 6).putInt("levelspeed", 2).putInt("levellife", 3)
				.putInt("leveldefend", 4).putInt("levelattack", 5).putBoolean("soundswitch", false).putBoolean("musicswitch", true).commit();
		play();
		final GameData data = GameData.getInstance();
		assertEquals(9, data.days);
		assertEquals(321, data.coins);
		assertEquals(6, data.maxlife);
		assertEquals(2, data.speedlevel);
		assertEquals(3, data.lifelevel);
		assertEquals(4, data.defendlevel);
		assertEquals(5, data.attacklevel);
		assertFalse(data.getmSoundSwitch());
		assertTrue(data.getmMusicSwitch());

		data.coins = 400;
		data.days = 10;
		controller.pause();
		assertEquals(400, prefs().getInt("coins", 0));
		assertEquals(10, prefs().getInt("days", 0));
		// maxlife and levelattack were not changed, so they must be written back with the values
		// that were loaded.
		assertEquals(6, prefs().getInt("maxlife", 0));
		assertEquals(5, prefs().getInt("levelattack", 0));
	}
}
