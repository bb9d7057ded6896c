/*
 * Pools the animated rockets. A new rocket is created once, attached to the scene's last child and
 * given z-index -1. obtainSprite resets a rocket, makes it update and shows it at the given point.
 * recyclePoolItem stops its modifiers, hides it, parks it far off-screen and clears its dead flag,
 * so it can hit zombies again when reused. Its type field is not touched by the pool.
 */
package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class RocketPool extends GenericPool<RocketSprite>
{


	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;
	protected final GameActivity mParent;
	
	public RocketPool(ITiledTextureRegion pTextureRegion, GameActivity pParent,GameScene gameScene)
	{
		if (pTextureRegion == null) throw new IllegalArgumentException("The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = gameScene;
	}
	
	@Override
	public synchronized RocketSprite obtainPoolItem()
	{		
		RocketSprite rocket = super.obtainPoolItem();
		rocket.reset();
		return rocket;
	}
	
	@Override
	public synchronized void recyclePoolItem(RocketSprite rocket)
	{
		rocket.clearEntityModifiers();
		rocket.setVisible(false);
		// Parking at (-5000, -5000) keeps idle rockets well away from every zombie's collision
		// checks.
		rocket.setPosition(-5000, -5000);	
		rocket.setIgnoreUpdate(true);
		// Without clearing dead, a reused rocket would skip every collision in RocketSprite's
		// update.
		rocket.setDead(false);

		super.recyclePoolItem(rocket);
	}
	
	@Override
	protected RocketSprite onAllocatePoolItem()
	{		
		RocketSprite rocket = new RocketSprite(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		rocket.setCullingEnabled(true);
        mScene.getLastChild().attachChild(rocket);
        // A z-index of -1 orders the rocket behind its siblings once the parent sorts its
        // children.
        rocket.setZIndex(-1);
		return rocket;
	}
	
	public RocketSprite obtainSprite(float pX, float pY) {
		RocketSprite rocket = obtainPoolItem();
		rocket.setIgnoreUpdate(false);
		rocket.setVisible(true);
		rocket.setPosition(pX, pY);
		return rocket;
	}	
}
