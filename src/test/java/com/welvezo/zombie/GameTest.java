package com.welvezo.zombie;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives GameActivity as a player would: launched by Robolectric, time moved on with the main looper,
 * touches given in camera coordinates (480x800, y up) and sent to the render view as view pixels.
 * The game keeps static singletons, so each test class runs in its own JVM with one launch.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, Context.MODE_PRIVATE);
	}

	/** Launches the game and lets it reach the main menu. */
	protected void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		advance(300);
	}

	/** Launches the game and taps PLAY: the game scene with its cars parked. */
	protected GameScene play() {
		launch();
		tap(240, 344);
		advance(600);
		return (GameScene) scene();
	}

	protected static Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static void advance(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Moves time on in steps until the condition holds; fails after pMaxMillis. */
	protected static void waitUntil(final String pWhat, final long pMaxMillis, final BooleanSupplier pCondition) {
		for (long waited = 0; !pCondition.getAsBoolean(); waited += 50) {
			if (waited > pMaxMillis) {
				fail("waited " + pMaxMillis + " ms for " + pWhat);
			}
			advance(50);
		}
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final View surface = field(activity, "mRenderSurfaceView");
		assertTrue("the render view is laid out", surface.getWidth() > 0 && surface.getHeight() > 0);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX / 480f * surface.getWidth(), (1 - pY / 800f) * surface.getHeight(), 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of an entity, wherever it stands on the screen. */
	protected void tap(final IEntity pEntity) {
		final float[] centre = pEntity.getSceneCenterCoordinates();
		tap(centre[0], centre[1]);
	}

	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(final Object pObject, final String pName) {
		for (Class<?> type = pObject instanceof Class ? (Class<?>) pObject : pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject instanceof Class ? null : pObject);
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	/** Runs the action and returns the status it passed to System.exit; fails if it did not exit. */
	@SuppressWarnings("removal")
	protected static int exitStatus(final Runnable pAction) {
		final SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int pStatus) {
				throw new ExitCalled(pStatus);
			}

			@Override
			public void checkPermission(final Permission pPermission) {
			}
		});
		try {
			pAction.run();
		} catch (final ExitCalled e) {
			return e.mStatus;
		} finally {
			System.setSecurityManager(previous);
		}
		throw new AssertionError("System.exit was not called");
	}

	private static class ExitCalled extends SecurityException {
		private static final long serialVersionUID = 1L;
		final int mStatus;

		ExitCalled(final int pStatus) {
			this.mStatus = pStatus;
		}
	}
}
