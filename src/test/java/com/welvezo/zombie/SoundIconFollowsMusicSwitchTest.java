package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;

import org.andengine.audio.music.Music;
import org.junit.Test;

/** The icon's first tile follows the stored music switch alone; each mute flag is its switch's inverse. */
public class SoundIconFollowsMusicSwitchTest extends GameTest {
	@Test
	public void storedMusicOffShowsMutedIcon() {
		prefs().edit().putBoolean("musicswitch", false).putBoolean("soundswitch", true).commit();
		launch();
		assertEquals(1, ((MainMenuScene) scene()).soundMenu.getCurrentTileIndex());
		assertFalse(((Music) field(SFXManager.class, "mMusic")).isPlaying());
		assertTrue(SFXManager.isMusicMuted());
		assertFalse(SFXManager.isSoundMuted());
	}
}
