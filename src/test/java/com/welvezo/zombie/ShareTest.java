/*
 * The test presses and releases the menu's share button with raw touch events at its position. It
 * then reads the chooser intent from the activities that Robolectric's shadow records as started.
 */
package com.welvezo.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The menu share button opens a chooser for an ACTION_SEND text ending with the package name. */
public class ShareTest extends GameTest {
	@Test
	public void shareOpensChooser() {
		launch();
		final Sprite share = ((MainMenuScene) scene()).sharebutton;
		touch(MotionEvent.ACTION_DOWN, share.getX(), share.getY());
		// peek leaves the recorded queue as it is, so the chooser started by the release is the
		// next activity fetched below.
		assertNull("a press alone opens nothing", shadowOf(activity).peekNextStartedActivity());
		touch(MotionEvent.ACTION_UP, share.getX(), share.getY());

		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getTitle() + " SHARE", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
		// The ACTION_SEND intent travels inside the chooser as its EXTRA_INTENT.
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
	}
}
