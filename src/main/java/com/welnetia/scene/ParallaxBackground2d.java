/*
 * Background that clears to a fixed colour and then draws each attached entity in attach order on
 * every frame. Each entity is wrapped with its parallax factors and repeat and cull flags, all set
 * once when it is created.
 */
package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.util.GLState;

/**
 * A colour background with entities drawn after it. Each entity keeps its parallax factors and flags.
 */
public class ParallaxBackground2d extends Background {
	/**
	 * Draw order is list order, so entities attached later are painted over earlier ones.
	 */
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(GLState pGLState, Camera pCamera) {
		// The colour is drawn first so the entities appear on top of it.
		super.onDraw(pGLState, pCamera);
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.onDraw(pGLState, pCamera);
		}
	}

	public static class ParallaxBackground2dEntity {
		/**
		 * Every setting is final: an entity's factors and flags cannot change after it is created.
		 */
		final float mParallaxFactorX;
		final float mParallaxFactorY;
		final IEntity mEntity;
		final boolean mRepeatX;
		final boolean mRepeatY;
		final boolean mShouldCull;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity,
				boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
		}

		/**
		 * Draws the wrapped entity with the state and camera passed in from the background.
		 */
		public void onDraw(GLState pGLState, Camera pCamera) {
			mEntity.onDraw(pGLState, pCamera);
		}
	}
}
