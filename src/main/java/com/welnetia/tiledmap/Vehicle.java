/*
 * An animated vehicle whose per-frame logic runs only when it is not a part. A dead vehicle asks
 * the scene to show a track at its position. A launched vehicle checks each zombie and each
 * vehicle part for a collision. Either a bomb zombie or a visible part makes the scene blow up the
 * vehicle and moves it to (0, 1000). An ordinary zombie adds coin points and is blown up, and the
 * vehicle is marked dead where it stands. resetDead clears the dead, part and launched flags
 * together.
 */
package com.welnetia.tiledmap;

import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Vehicle extends AnimatedSprite {
	private float speed=0;
	/**
	 * The lane number starts at 1 and changes only through setLine.
	 */
	private int line=1;
	private int trackcount;
	public int type;
	public boolean isdead = false;
	public boolean ispart = false;
	public int coin=1;
	public boolean islaunched = false;
	private GameScene mScene;
	public Vehicle(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, GameScene pScene) {
			super(px, py, textureRegion, pVertexBufferObjectManager);
			mScene=pScene;
	}
	public float getSpeed(){
		return speed;
	}
	public void setSpeed(final float speed) {
		this.speed= speed;
	}
	public int getLine(){
		return line;
	}
	public void setLine(int l){
		line=l;
	}
	/**
	 * VehiclePool calls this on recycle, so a reused vehicle is neither dead, a part nor launched.
	 */
	public void resetDead(){
		isdead=false;
		ispart=false;
		islaunched=false;
	}
	private void update(){
          // A dead vehicle calls showTrack at its position on every frame until resetDead clears
          // the flag.
          if(isdead){
        	  mScene.showTrack(getX(), getY());
          }
          
          if(islaunched){
  			for(int i=0;i<mScene.zombies.size();i++){
  				// getTouch skips zombies that were already handled, so a zombie cannot score or
  				// blow up the vehicle twice.
  				if(collidesWith(mScene.zombies.get(i))&&!mScene.zombies.get(i).getTouch()){
  					// Bomb zombies destroy the vehicle itself, while other zombies are destroyed
  					// by it.
  					if(mScene.zombies.get(i).isbomb){
  				        mScene.zombies.get(i).setTouch(true);
  						mScene.zombies.get(i).setVisible(false);
  						mScene.bombVehicle(this);
  						isdead = true;
  						setPosition(0, 1000);
  					}else{
  						// The score amount is the vehicle's coin value, which is 1 unless a caller
  						// sets another value.
  						mScene.addScore(mScene.zombies.get(i).getX(),mScene.zombies.get(i).getY(),coin);
  						mScene.zombies.get(i).setTouch(true);
  						mScene.zombies.get(i).setVisible(false);
  						mScene.bombzombie(mScene.zombies.get(i));
  						isdead = true;
  					}
  					
  				}
  			}
  			
  			for(int i=0;i<mScene.vehicleparts.size();i++){
  				// A hit counts only while both the part and this vehicle are visible.
  				if(collidesWith(mScene.vehicleparts.get(i))&&mScene.vehicleparts.get(i).isVisible()&&isVisible()){
  			    mScene.bombVehicle(this);
					isdead = true;
					setPosition(0, 1000);
  			    }
  			}

          }
		
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Parts skip update altogether, so they never collide, score or leave tracks themselves.
		if(!ispart){
			 update();
		}
	    super.onManagedUpdate(pSecondsElapsed);
	}
	
}
