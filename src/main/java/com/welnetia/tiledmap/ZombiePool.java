/*
 * Pools ZombieSprite objects for the game scene. A new zombie is created off-screen and attached
 * to the scene's first child once. obtainSprite resets it, shows it with the bomb hidden and
 * places it. recyclePoolItem stops its modifiers, hides and parks it, stops updates and clears the
 * touched, bomb and goal flags. Those flags decide whether a zombie can collide, carry a bomb or
 * cost a life.
 */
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
		ZombieSprite zombie = super.obtainPoolItem();
		zombie.reset();
		return zombie;
	}
	
	@Override
	public synchronized void recyclePoolItem(ZombieSprite zombie)
	{
		zombie.clearEntityModifiers();
		zombie.setVisible(false);
		zombie.setPosition(-3000, -3000);	
		zombie.setIgnoreUpdate(true);
		// Clearing touch and the goal flag lets a reused zombie be hit again and take a life again
		// on reaching the goal.
		zombie.setTouch(false);
		zombie.isbomb = false;
		zombie.reachzombiegoal = false;
		zombie.hideBomb();
		super.recyclePoolItem(zombie);
	}
	
	@Override
	protected ZombieSprite onAllocatePoolItem()
	{		
		ZombieSprite zombie = new ZombieSprite(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom,mScene);
		zombie.setCullingEnabled(true);
        mScene.getFirstChild().attachChild(zombie);
		return zombie;
	}
	
	public  ZombieSprite obtainSprite(float pX, float pY) {
		ZombieSprite zombie = obtainPoolItem();
		zombie.setIgnoreUpdate(false);
		zombie.setVisible(true);
		// hideBomb runs after the reset in obtainPoolItem, so each spawn starts with no bomb
		// overlay and isbomb false.
		zombie.hideBomb();
		zombie.setPosition(pX, pY);
		return zombie;
	}	
	
}
