/*
 * Reuses Shell sprites instead of recreating them. A new shell is created off-screen and attached
 * to the scene's first child once. obtainSprite resets it, shows it at a position and restarts its
 * timer. recyclePoolItem stops its modifiers, hides it, parks it and clears its dead state. Pooled
 * shells stay attached to the scene the whole time, and only their visibility and update flags
 * change.
 */
package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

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
		Shell shell = super.obtainPoolItem();
		shell.reset();
		return shell;
	}
	
	@Override
	public synchronized void recyclePoolItem(Shell shell)
	{
		shell.clearEntityModifiers();
		shell.setVisible(false);
		// Recycled shells are parked below the screen and stop updating, and resetDead lets a
		// reused shell start out alive.
		shell.setPosition(0, -700);	
		shell.setIgnoreUpdate(true);
		shell.resetDead();

		super.recyclePoolItem(shell);
	}
	
	@Override
	protected Shell onAllocatePoolItem()
	{		
		Shell shell = new Shell(0, -1180, mTextureRegion, ResourcesManager.getInstance().vbom);
		shell.setCullingEnabled(true);
        // Attaching here, and only here, means each shell joins the scene graph once, however
        // often it is obtained and recycled.
        mScene.getFirstChild().attachChild(shell);  
		return shell;
	}
	
	public  Shell obtainSprite(float pX, float pY) {
		Shell shell = obtainPoolItem();
		shell.setIgnoreUpdate(false);
		shell.setVisible(true);
		shell.setPosition(pX, pY);
		// The timer restart comes after the position is set, so each spawn counts from the moment
		// it appears.
		shell.renewTime();
		return shell;
	}	 

}
