/*
 * A rocket that checks each frame whether it collides with each zombie in the scene's list. The
 * first visible zombie it hits while alive marks the rocket dead and hides it. That hit also
 * scores 2 at the zombie's position, marks the zombie touched, hides it and asks the scene to blow
 * it up.
 */
package com.welnetia.tiledmap;

import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RocketSprite extends AnimatedSprite {
	private int type=1;
	private boolean isdead=false;
	private GameScene mScene;
	public RocketSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		mScene=pScene;
	}
	public void setDead(boolean d){isdead=d;}
	public boolean getDead(){return isdead;}
	public void setType(int t){type=t;}
	public int getType(){return type;}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed){
		for(int i=0;i<mScene.zombies.size();i++){
			// isdead is set inside the loop, so once one zombie is hit, the !isdead test stops any
			// later zombie in the list from being hit in the same frame.
			if(collidesWith(mScene.zombies.get(i))&&!isdead&&mScene.zombies.get(i).isVisible()){ 
				isdead=true;
				setVisible(false);
				mScene.addScore(mScene.zombies.get(i).getX(),mScene.zombies.get(i).getY(),2);
				mScene.zombies.get(i).setTouch(true);
				mScene.zombies.get(i).setVisible(false);
				mScene.bombzombie(mScene.zombies.get(i));
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
