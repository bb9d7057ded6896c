/*
 * Pools Vehicle sprites for the game scene. A new vehicle is created once, off-screen, and
 * attached to the scene's first child. obtainSprite resets it, makes it update and shows it at a
 * point. recyclePoolItem stops its modifiers, hides it, parks it at (-3000, -3000), stops its
 * updates and clears its dead, part and launched flags.
 */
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
		Vehicle vehicle = super.obtainPoolItem();
		vehicle.reset();
		return vehicle;
	}
	
	@Override
	public synchronized void recyclePoolItem(Vehicle vehicle)
	{
		vehicle.clearEntityModifiers();
		vehicle.setVisible(false);
		vehicle.setPosition(-3000, -3000);	
		vehicle.setIgnoreUpdate(true);
		// Clearing the flags here means a reused vehicle is neither dead nor launched until its
		// caller sets those flags again.
		vehicle.resetDead();

		super.recyclePoolItem(vehicle);
	}
	
	@Override
	protected Vehicle onAllocatePoolItem()
	{		
		Vehicle vehicle = new Vehicle(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		vehicle.setCullingEnabled(true);
        mScene.getFirstChild().attachChild(vehicle);
		return vehicle;
	}
	
	/**
	 * Only position, visibility and updates are set here, so speed, line, type and coin keep the
	 * values from the vehicle's last use unless the caller sets them.
	 */
	public  Vehicle obtainSprite(float pX, float pY) {
		Vehicle vehicle = obtainPoolItem();
		vehicle.setIgnoreUpdate(false);
		vehicle.setVisible(true);
		vehicle.setPosition(pX, pY);
		return vehicle;
	}	
	
}
