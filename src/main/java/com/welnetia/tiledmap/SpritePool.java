package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of plain sprites for either a game scene or a main menu scene.
 */
public class SpritePool extends GenericPool<Sprite>
{
	private ITextureRegion mTextureRegion;
	private BaseScene mScene;
	protected final GameActivity mParent;
	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,GameScene gameScene)
	{
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = gameScene;

	}
	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,MainMenuScene mainMenuScene)
	{
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = mainMenuScene;

	}
	@Override
	public synchronized Sprite obtainPoolItem()
	{		
		Sprite mBullet = super.obtainPoolItem();
		mBullet.reset();
		return mBullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(Sprite mBullet)
	{
		mBullet.setVisible(false);
		// Modifiers stay registered across recycling, because only visibility, position and
		// updates are reset.
		mBullet.setPosition(0, 700);	
		mBullet.setIgnoreUpdate(true);

		super.recyclePoolItem(mBullet);
	}
	
	@Override
	protected Sprite onAllocatePoolItem()
	{		
		Sprite	mBullet = new Sprite(0, 480, mTextureRegion, ResourcesManager.getInstance().vbom);
		// Attached straight to the scene rather than a layer, with z-index 1 so it draws over
		// lower-index siblings after sorting.
		mScene.attachChild(mBullet);
        mBullet.setZIndex(1);
        mBullet.setVisible(true);


		return mBullet;
	}
	
	public  Sprite ObtainSprite(float px,float py) {
		Sprite mBullet = obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);
		return mBullet;
	}	
}
