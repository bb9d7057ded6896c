/*
 * An animated zombie that carries a hidden bomb overlay as a child sprite. Each frame it checks
 * whether it touches the scene's plane rectangle. The first contact marks it touched, hides it and
 * asks the scene to blow it up. A visible zombie at or below y 20 costs one life, only once, until
 * the pool clears the flag. showBomb and hideBomb switch the overlay and the isbomb flag together.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ZombieSprite extends AnimatedSprite {
	private int type=1;
	private boolean istouched=false;
	private GameScene mScene;
	public AnimatedSprite mbomb ; 
	public boolean isbomb=false;
	public boolean reachzombiegoal=false;
	public ZombieSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene=pScene;
		// The overlay is placed at half the zombie's width and 40 up in the zombie's own
		// coordinates, and as a child it moves with the zombie.
		mbomb = new AnimatedSprite(getWidth()*0.5f, 40, ResourcesManager.getInstance().mItem3Region,
				pVertexBufferObjectManager);
		mbomb.setVisible(false);
		attachChild(mbomb);
	}
	public void showBomb(){
		// Repeated calls do nothing until hideBomb clears isbomb.
		if(!isbomb){
			isbomb=true;
			mbomb.setVisible(true);
		}
	}
	public void hideBomb(){
		isbomb=false;
		mbomb.setVisible(false);
	}
	public void setTouch(boolean d){istouched=d;}
	public boolean getTouch(){return istouched;}
	public void setType(int t){type=t;}
	public int getType(){return type;}
	private void hideItem(){
		setVisible(false);
	}
	private void eatItem(){
		// Over 0.4 s the zombie moves 60 right and 100 up while scaling from 1 to 2.2. The scale
		// modifier's finish callback then hides it.
		registerEntityModifier(new ParallelEntityModifier(
                new MoveModifier(0.4f,
                        getX(),getY(),
                        getX()+60,getY()+100,
                        EaseStrongOut.getInstance()),
                
                new ScaleModifier(0.4f, 1,2.2f, new IEntityModifier.IEntityModifierListener(){
                    @Override
                    public void onModifierStarted(final IModifier<IEntity> pModifier,
                            final IEntity pItem) {
                    }
     
                    @Override
                    public void onModifierFinished(final IModifier<IEntity> pModifier,
                            final IEntity pItem) {
                 	   hideItem();
                    }
                }, EaseQuadInOut.getInstance()) 
                ));
	}
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed){
		// istouched stops a zombie that stays on the plane from being blown up on every frame.
		if(collidesWith(mScene.mPlaneRect)&&!istouched){
			istouched = true;
			setVisible(false);
			mScene.bombzombiebyPlane(this);
		}
		// For example, a visible zombie moving from y 25 to y 18 calls removeLife once, and later
		// frames are skipped because reachzombiegoal stays true.
		if(isVisible()&&getY()<=20&&!reachzombiegoal){
			reachzombiegoal=true;
			mScene.removeLife();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
