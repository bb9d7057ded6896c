package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;

import com.welnetia.base.GameData;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The menu EXIT button and the back key on the menu end the process; back saves the data first. */
public class ExitTest extends GameTest {
	@Test
	public void exitAndBackEndTheProcess() {
		prefs().edit().putInt("coins", 50).commit();
		launch();
		final Sprite exit = ((MainMenuScene) scene()).exitbutton;
		assertEquals(0, exitStatus(() -> tap(exit.getX(), exit.getY())));

		GameData.getInstance().coins = 75;
		assertEquals(0, exitStatus(this::back));
		assertEquals(75, prefs().getInt("coins", 0));
	}
}
