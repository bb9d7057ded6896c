/*
 * Builds the activity without moving time on, so the splash scene is still showing, and checks the
 * engine type, the 480x800 camera and that music already plays. After 150 ms the menu must have
 * replaced the splash in both SceneManager and the engine, with the splash region released.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.andengine.engine.LimitedFPSEngine;
import org.junit.Test;

/** The launch shows the splash, then the main menu 0.1 s later, with the music playing. */
public class LaunchTest extends GameTest {
	@Test
	public void launchShowsSplashThenMenu() {
		// launch() is not used because its 300 ms advance would pass the splash.
		activity = org.robolectric.Robolectric.buildActivity(GameActivity.class).setup().get();
		final ResourcesManager resources = ResourcesManager.getInstance();
		assertTrue(resources.engine instanceof LimitedFPSEngine);
		assertEquals(480, resources.camera.getWidth(), 0);
		assertEquals(800, resources.camera.getHeight(), 0);
		assertTrue(scene() instanceof SplashScene);
		assertTrue(resources.engine.getScene() instanceof SplashScene);
		final Music music = field(SFXManager.class, "mMusic");
		assertTrue(music.isPlaying());

		// 150 ms covers the 0.1 s delay before the menu, with margin.
		advance(150);
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(resources.engine.getScene() instanceof MainMenuScene);
		// createMenuScene unloads the splash screen after disposing the splash scene, and the
		// region is null after that.
		assertNull("the splash texture is released", resources.splash_region);
		assertTrue(music.isPlaying());
	}
}
