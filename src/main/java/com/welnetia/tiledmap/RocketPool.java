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
		RocketSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(RocketSprite bullet)
	{
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(-5000, -5000);	
		bullet.setIgnoreUpdate(true);
		// Cleared so a reused rocket can hit zombies again, since its update ignores hits while
		// dead.
		bullet.setDead(false);

		super.recyclePoolItem(bullet);
	}
	
	@Override
	protected RocketSprite onAllocatePoolItem()
	{		
		// The rocket keeps the scene so it can scan the zombie list every frame.
		RocketSprite bullet = new RocketSprite(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		bullet.setCullingEnabled(true);
        // Unlike the other pools, this attaches to the scene's last child. The z-index of -1
        // matters only once that parent sorts its children.
        mScene.getLastChild().attachChild(bullet);
        bullet.setZIndex(-1);
		return bullet;
	}
	
	public RocketSprite obtainSprite(float pX, float pY) {
		RocketSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}	
}
