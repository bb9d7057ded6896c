/*
 * Pauses and resumes the activity on the main menu and checks what follows. The engine and music
 * stop and start again, and coins set just before the pause reach the preferences. The menu logo's
 * rotation shows that updates stopped and then came back.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** A pause/resume cycle on the menu runs the session calls with them: engine, music and saving follow. */
public class AnalyticsTest extends GameTest {
	@Test
	public void pauseStopsAndResumeRestarts() {
		launch();
		final Sprite logo = ((MainMenuScene) scene()).logo;
		final Music music = field(SFXManager.class, "mMusic");
		// 42 is not the default of 0, so finding it in the preferences proves the pause saved the
		// data.
		GameData.getInstance().coins = 42;

		controller.pause();
		assertFalse(ResourcesManager.getInstance().engine.isRunning());
		assertFalse(music.isPlaying());
		assertEquals(42, prefs().getInt("coins", 0));
		final float frozen = logo.getRotation();
		advance(500);
		// Zero tolerance: while paused the logo must not turn at all over 500 ms.
		assertEquals(frozen, logo.getRotation(), 0);

		controller.resume();
		assertTrue(ResourcesManager.getInstance().engine.isRunning());
		assertTrue(music.isPlaying());
		advance(50);
		final float first = logo.getRotation();
		advance(50);
		// Either sample may catch the turn, so the test passes if the rotation changed since the
		// pause or between the two 50 ms steps.
		assertTrue("the logo turns again", first != frozen || logo.getRotation() != first);
	}
}
