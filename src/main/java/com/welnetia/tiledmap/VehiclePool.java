package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class VehiclePool extends GenericPool<Vehicle>
{


	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;
	protected final GameActivity mParent;
	
	public VehiclePool(ITiledTextureRegion pTextureRegion, GameActivity pParent,GameScene gameScene)
	{
		if (pTextureRegion == null) throw new IllegalArgumentException("The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = gameScene;
	}
	
	@Override
	public synchronized Vehicle obtainPoolItem()
	{		
		Vehicle bullet = super.obtainPoolItem();
		bullet.reset();
		return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(Vehicle bullet)
	{
		bullet.clearEntityModifiers();
		bullet.setVisible(false);
		// Parked far off screen with updates off while idle.
		bullet.setPosition(-3000, -3000);	
		bullet.setIgnoreUpdate(true);
		// Clears the dead, part and launched flags. Speed, line, type and coin keep their old
		// values on reuse.
		bullet.resetDead();

		super.recyclePoolItem(bullet);
	}
	
	@Override
	protected Vehicle onAllocatePoolItem()
	{		
		Vehicle bullet = new Vehicle(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		bullet.setCullingEnabled(true);
        // Attached once at allocation, so the scene needs a first child by then.
        mScene.getFirstChild().attachChild(bullet);
		return bullet;
	}
	
	public  Vehicle obtainSprite(float pX, float pY) {
		Vehicle bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		return bs;
	}	
	
}
