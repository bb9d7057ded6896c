package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of Shell sprites. Each one is attached once, when allocated, and recycling only hides and
 * parks it.
 */
public class ObjectPool extends GenericPool<Shell>
{


	private ITextureRegion mTextureRegion;
	private BaseScene mScene;
	protected final GameActivity mParent;
	
	public ObjectPool(ITextureRegion pTextureRegion, GameActivity pParent,GameScene gameScene)
	{
		if (pTextureRegion == null) throw new IllegalArgumentException("The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = gameScene;

	}
	
	@Override
	public synchronized Shell obtainPoolItem()
	{		
		Shell bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(Shell bullet)
	{
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parked at y -700 with updates off, so an idle shell neither draws nor runs logic.
		bullet.setPosition(0, -700);	
		bullet.setIgnoreUpdate(true);
		bullet.resetDead();

		super.recyclePoolItem(bullet);
	}
	
	@Override
	protected Shell onAllocatePoolItem()
	{		
		Shell bullet = new Shell(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
        // The scene needs a first child before the first allocation.
        mScene.getFirstChild().attachChild(bullet);  
		return bullet;
	}
	
	public  Shell obtainSprite(float pX, float pY) {
		Shell bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		bs.renewTime();
		return bs;
	}	 

}
