// Stand-in for AndEngine's BaseGameActivity: onCreate builds the engine options, the engine and the
// content view, then runs the game's resource, scene and populate steps and sets the scene; resume
// starts the engine and pause stops it.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameLoaded;
	private IAccelerationListener mAccelerationListener;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The whole creation chain runs at once here, whereas AndEngine waits for the GL surface
		// to be created before it calls onCreateResources.
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					BaseGameActivity.this.onCreateSceneStep();
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void onCreateSceneStep() {
		try {
			this.onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(final Scene pScene) {
					BaseGameActivity.this.onPopulateSceneStep(pScene);
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void onPopulateSceneStep(final Scene pScene) {
		try {
			this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
				@Override
				public void onPopulateSceneFinished() {
					// The scene is set only after populating here, whereas AndEngine sets it as
					// soon as onCreateScene finishes and calls onGameCreated after populating.
					BaseGameActivity.this.mEngine.setScene(pScene);
					BaseGameActivity.this.mGameLoaded = true;
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		this.onPauseGame();
		super.onPause();
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	public boolean isGameLoaded() {
		return this.mGameLoaded;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	/**
	 * This only stores the listener and returns true, whereas AndEngine registers it with the
	 * accelerometer and returns whether the sensor exists.
	 */
	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		this.mAccelerationListener = pAccelerationListener;
		return true;
	}

	public boolean disableAccelerationSensor() {
		this.mAccelerationListener = null;
		return true;
	}
}
