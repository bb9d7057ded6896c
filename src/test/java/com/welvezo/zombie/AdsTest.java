/*
 * Checks that the banner and interstitial ads follow the game flow. The banner is found by walking
 * the activity's view tree. The test taps PLAY, then backs out to the pause board and taps its
 * exit, reading ad state at each step through GameTest's reflective field helper.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The banner shows on the menu and the boards and hides in play; the interstitial loads on PLAY and shows on leaving a game. */
public class AdsTest extends GameTest {
	@Test
	public void bannerAndInterstitialFollowTheGame() {
		launch();
		final View banner = find(activity.getWindow().getDecorView());
		assertEquals(View.VISIBLE, banner.getVisibility());

		final Sprite play = ((MainMenuScene) scene()).playbutton;
		tap(play.getX(), play.getY());
		// 600 ms lets the game scene load and park its cars, as GameTest.play allows.
		advance(600);
		final GameScene game = (GameScene) scene();
		assertEquals(View.GONE, banner.getVisibility());
		final InterstitialAd interstitial = field(activity, "interstitialAd");
		assertTrue(interstitial.isAdReady());

		// The back key opens the pause board, and the banner shows again on it; 1200 ms gives the
		// board time before exitMenu is tapped.
		back();
		advance(1200);
		assertEquals(View.VISIBLE, banner.getVisibility());
		tap(field(game, "exitMenu"));
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Leaving the game uses up the loaded interstitial, so it is no longer ready.
		assertFalse(interstitial.isAdReady());
	}

	/**
	 * Depth-first search that returns the first AdView in the tree, or null when there is none.
	 */
	private static View find(final View pView) {
		if (pView instanceof AdView) {
			return pView;
		}
		// Because of the instanceof test in the condition, leaf views skip the loop and their
		// child count is never read.
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			final View found = find(((ViewGroup) pView).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
