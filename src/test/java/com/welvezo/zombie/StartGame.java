package com.welvezo.zombie;

import static org.junit.Assert.assertTrue;

import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/**
 * README's start command: launches GameActivity in its host (Robolectric), lets it reach the main menu
 * and prints what the menu shows.
 */
public class StartGame extends GameTest {
	@Test
	public void start() {
		launch();
		final Scene menu = scene();
		System.out.println("GameActivity started; current scene: " + menu.getClass().getSimpleName());
		for (int i = 0; i < menu.getChildCount(); i++) {
			final IEntity child = menu.getChildByIndex(i);
			System.out.println("  " + (child instanceof Sprite ? "sprite" : "entity") + " at (" + child.getX() + ", " + child.getY() + ") "
					+ child.getWidth() + "x" + child.getHeight());
		}
		assertTrue(menu instanceof MainMenuScene);
	}
}
