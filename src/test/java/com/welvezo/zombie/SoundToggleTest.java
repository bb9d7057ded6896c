/*
 * The test toggles the main menu's sound icon twice. After each toggle it checks the icon tile,
 * both SFXManager mute flags, whether the music object plays, and both stored switches.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** The menu sound icon mutes sound and music and stores both switches off; a second tap turns them on. */
public class SoundToggleTest extends GameTest {
	@Test
	public void iconTogglesSoundAndMusic() {
		launch();
		final AnimatedSprite icon = ((MainMenuScene) scene()).soundMenu;
		final Music music = field(SFXManager.class, "mMusic");
		assertEquals(0, icon.getCurrentTileIndex());

		// Only the release toggles the icon, so a DOWN event at the icon leaves tile 0 in place.
		touch(MotionEvent.ACTION_DOWN, icon.getX(), icon.getY());
		assertEquals("a press alone toggles nothing", 0, icon.getCurrentTileIndex());
		touch(MotionEvent.ACTION_UP, icon.getX(), icon.getY());
		assertEquals(1, icon.getCurrentTileIndex());
		assertTrue(SFXManager.isSoundMuted());
		assertTrue(SFXManager.isMusicMuted());
		assertFalse(music.isPlaying());
		// Each default is the opposite of the expected value, so a key that was never written
		// fails the check.
		assertFalse(prefs().getBoolean("soundswitch", true));
		assertFalse(prefs().getBoolean("musicswitch", true));

		// The second toggle goes through the tap helper instead of separate DOWN and UP events.
		tap(icon.getX(), icon.getY());
		assertEquals(0, icon.getCurrentTileIndex());
		assertFalse(SFXManager.isSoundMuted());
		assertFalse(SFXManager.isMusicMuted());
		assertTrue(music.isPlaying());
		// Here the defaults are false, so only a stored true passes.
		assertTrue(prefs().getBoolean("soundswitch", false));
		assertTrue(prefs().getBoolean("musicswitch", false));
	}
}
