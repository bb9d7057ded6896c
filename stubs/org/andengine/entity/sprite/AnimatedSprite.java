// Stand-in for AndEngine's AnimatedSprite: steps through its tiles as time passes, once or in a loop,
// and tells its listener. A single run stops on its last frame and reports itself finished.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}

	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private float mFrameSeconds;
	private boolean mLoop;
	private float mAnimationSeconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	/**
	 * Only a single frame duration and loop-or-once here; AndEngine's AnimatedSprite also accepts
	 * per-frame durations, a loop count and a chosen frame list, and has stopAnimation.
	 */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameSeconds = pFrameDurationEach / 1000f;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationSeconds = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			final IAnimationListener listener = this.mAnimationListener;
			final int tileCount = this.getTileCount();
			if (!this.mAnimationStarted) {
				this.mAnimationStarted = true;
				if (listener != null) {
					listener.onAnimationStarted(this, this.mLoop ? LOOP_CONTINUOUS : 0);
				}
			}
			final int oldFrame = this.getCurrentTileIndex();
			final int oldStep = (int) (this.mAnimationSeconds / this.mFrameSeconds);
			this.mAnimationSeconds += pSecondsElapsed;
			final int step = (int) (this.mAnimationSeconds / this.mFrameSeconds);
			if (!this.mLoop && step >= tileCount) {
				this.mAnimationRunning = false;
				this.setCurrentTileIndex(tileCount - 1);
			} else {
				this.setCurrentTileIndex(step % tileCount);
			}
			if (listener != null) {
				if (this.getCurrentTileIndex() != oldFrame) {
					listener.onAnimationFrameChanged(this, oldFrame, this.getCurrentTileIndex());
				}
				for (int loop = oldStep / tileCount; this.mLoop && loop < step / tileCount; loop++) {
					listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
				}
				if (!this.mAnimationRunning) {
					listener.onAnimationFinished(this);
				}
			}
		}
	}
}
