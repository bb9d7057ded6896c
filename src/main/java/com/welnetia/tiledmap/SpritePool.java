/*
 * Pools plain Sprites for either the game scene or the main menu scene, chosen by constructor.
 * Both constructors store the scene as a BaseScene. New sprites are attached straight to that
 * scene at z-index 1. ObtainSprite resets a sprite and shows it at a point, while recyclePoolItem
 * hides it, parks it at (0, 700) and stops its updates.
 */
package com.welnetia.tiledmap;

import com.welvezo.zombie.GameActivity;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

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
		Sprite sprite = super.obtainPoolItem();
		sprite.reset();
		return sprite;
	}
	
	@Override
	public synchronized void recyclePoolItem(Sprite sprite)
	{
		sprite.setVisible(false);
		// Parked at y 700, and ignoring updates, until ObtainSprite moves it again.
		sprite.setPosition(0, 700);	
		sprite.setIgnoreUpdate(true);

		super.recyclePoolItem(sprite);
	}
	
	@Override
	protected Sprite onAllocatePoolItem()
	{		
		// A sprite is created visible at (0, 480). Callers that use ObtainSprite get it moved to
		// their own position straight away.
		Sprite	sprite = new Sprite(0, 480, mTextureRegion, ResourcesManager.getInstance().vbom);
		mScene.attachChild(sprite);
        sprite.setZIndex(1);
        sprite.setVisible(true);


		return sprite;
	}
	
	public  Sprite ObtainSprite(float px,float py) {
		Sprite sprite = obtainPoolItem();
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
		sprite.setPosition(px, py);
		return sprite;
	}	
}
