// Stand-in for AndEngine's Engine: runs the game's frames on the main looper (no GL): queued runnables,
// engine update handlers, the scene and the camera's HUD, then a draw pass that only walks the visible
// entities. Touches on the render view become camera coordinates (y up) for the HUD, then the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames are posted to the Android main looper, frame n at start plus n times 1000 over the frame
 * rate in ms, and each frame's update and draw run there. AndEngine instead runs its updates on a
 * separate update thread.
 */
public class Engine implements View.OnTouchListener {
	private static final int FRAMES_PER_SECOND_DEFAULT = 60;

	private final Camera mCamera;
	private final int mFramesPerSecond;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final GLState mGLState = new GLState();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mStartMillis;
	private long mFrameCount;
	private long mLastTickMillis;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (Engine.this.mRunning) {
				final long now = SystemClock.uptimeMillis();
				final float secondsElapsed = (now - Engine.this.mLastTickMillis) / 1000f;
				Engine.this.mLastTickMillis = now;
				Engine.this.onUpdate(secondsElapsed);
				Engine.this.onDrawFrame();
				Engine.this.scheduleNextFrame();
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, FRAMES_PER_SECOND_DEFAULT);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mFramesPerSecond = pFramesPerSecond;
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mStartMillis = SystemClock.uptimeMillis();
			this.mLastTickMillis = this.mStartMillis;
			this.mFrameCount = 0;
			this.scheduleNextFrame();
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	private void scheduleNextFrame() {
		this.mFrameCount++;
		this.mHandler.postAtTime(this.mFrame, this.mStartMillis + this.mFrameCount * 1000 / this.mFramesPerSecond);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	private void onDrawFrame() {
		if (this.mScene != null) {
			this.mScene.onDraw(this.mGLState, this.mCamera);
		}
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			hud.onDraw(this.mGLState, this.mCamera);
		}
	}

	/**
	 * Queued runnables run at the start of the next onUpdate on the main looper, not on a separate
	 * update thread as in AndEngine.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float x = pMotionEvent.getX() / pView.getWidth() * this.mCamera.getWidth();
		final float y = (1 - pMotionEvent.getY() / pView.getHeight()) * this.mCamera.getHeight();
		final int action = pMotionEvent.getActionMasked();
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, action))) {
			return true;
		}
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(new TouchEvent(this.mCamera.getXMin() + x, this.mCamera.getYMin() + y, action));
		}
		return true;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}
}
