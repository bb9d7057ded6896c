package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ZombiePool extends GenericPool<ZombieSprite>
{


	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;
	protected final GameActivity mParent;
	
	public ZombiePool(ITiledTextureRegion pTextureRegion, GameActivity pParent,GameScene gameScene)
	{
		if (pTextureRegion == null) throw new IllegalArgumentException("The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = gameScene;
	}
	
	@Override
	public synchronized ZombieSprite obtainPoolItem()
	{		
		ZombieSprite bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(ZombieSprite bullet)
	{
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		bullet.setPosition(-3000, -3000);	
		bullet.setIgnoreUpdate(true);
		// Reset so a reused zombie can be hit again and can again cost a life on reaching the
		// goal.
		bullet.setTouch(false);
		bullet.isbomb = false;
		bullet.reachzombiegoal = false;
		// hideBomb also hides the bomb child sprite.
		bullet.hideBomb();
		super.recyclePoolItem(bullet);
	}
	
	@Override
	protected ZombieSprite onAllocatePoolItem()
	{		
		ZombieSprite bullet = new ZombieSprite(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		bullet.setCullingEnabled(true);
        // Attached once at allocation to the scene's first child.
        mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}
	
	public  ZombieSprite obtainSprite(float pX, float pY) {
		ZombieSprite bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		// Every obtained zombie starts without a bomb, and showBomb adds one afterwards.
		bs.hideBomb();
		bs.setPosition(pX, pY);
		return bs;
	}	
	
}
