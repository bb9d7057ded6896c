/*
 * Builds the main menu from a background, a rocking logo, play and exit buttons, a sound toggle
 * and, when GameData allows it, a share button. Each element is a sprite with its own touch
 * handler registered on the scene. Before building, the scene shows banner ads, loads saved
 * preferences through GameData and centers the camera. The sound toggle drives SFXManager and its
 * tile shows the current state, while the play button switches to the game scene through
 * SceneManager.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

	//Sprite
    public Sprite exitbutton;
    public Sprite playbutton;
    public AnimatedSprite soundMenu;
    public Sprite logo;
    public Sprite sharebutton;

    private HUD hud;
    
	@Override
	public void createScene() {
		
		ResourcesManager.getInstance().activity.showBannerAds();//banner-ads
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		
        //camera
	    resourcesManager.camera.setCenter(ResourcesManager.CAMERA_WIDTH/2,ResourcesManager.CAMERA_HEIGHT/2);
	    //init
	    createBackground();
	    
	    // Tile 0 shows sound on and tile 1 shows it muted. Only the touch-up event toggles it,
	    // switching sound and music together; every event returns true, so touches on it are
	    // consumed.
	    soundMenu = new AnimatedSprite(0, 0,ResourcesManager.getInstance().soundMenuRegion, vbom) {
		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    	 
		    	if(pSceneTouchEvent.isActionUp())
		    	{
		            if(this.getCurrentTileIndex()==0)
		            {
		            	this.setCurrentTileIndex(1);
		            	// Pauses before muting; setMusicMuted(true) pauses again and both calls
		            	// save their switches as off.
		            	SFXManager.pauseMusic();
		            	SFXManager.setSoundMuted(true);
		    			SFXManager.setMusicMuted(true);
		            	
		            }
		            else
		            {
		            	this.setCurrentTileIndex(0);
		            	// Unmuting saves both switches as on; setMusicMuted(false) already calls
		            	// play, and playMusic then plays again.
		            	SFXManager.setSoundMuted(false);
		    			SFXManager.setMusicMuted(false);
		    			SFXManager.playMusic();
		            }
		            
		    	 }
		    	 return true;
		    };   
		    
		};
		
		// Places the sprite's center half its width and half its height in from the corner at
		// (CAMERA_WIDTH, CAMERA_HEIGHT).
		soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH-soundMenu.getWidth()*0.5f, ResourcesManager.CAMERA_HEIGHT-soundMenu.getHeight()*0.5f);
		registerTouchArea(soundMenu);
		attachChild(soundMenu);
		
		// The initial tile follows only the saved music switch, not the sound switch; with music
		// off, the track is also paused.
		if(!GameData.getInstance().getmMusicSwitch())
		{
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		}
		else
		{
			soundMenu.setCurrentTileIndex(0);
		}
		
		//sharebutton
		if(GameData.getInstance().canshowsharebutton)
		{
			
			sharebutton = new Sprite(0, 0, ResourcesManager.getInstance().mShareButtonRegion, vbom) {
		        @Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
		        {   
		        	
	                // A touch-down enlarges the button to 1.1 as press feedback, and touch-up
	                // restores it on release.
	                if(pSceneTouchEvent.isActionDown())
	        	    {
	        	    	 this.setScale(1.1f);
	        	    }
	                if (pSceneTouchEvent.isActionUp()) 
	                {
	                	this.setScale(1.0f);
	                	// On release, opens the system share chooser with a plain-text message
	                	// that ends in this app's package name, started with
	                	// FLAG_ACTIVITY_NEW_TASK.
	                	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    				sharingIntent.setType("text/plain");
	    				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
	    				sharingIntent.putExtra(Intent.EXTRA_TEXT," #Car Smash Aliens# \nComing to challenge me!\nhttps://play.google.com/store/apps/details?id="+
	    				 resourcesManager.activity.getApplicationContext().getPackageName());
	    				sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				resourcesManager.activity.startActivity(Intent.createChooser(sharingIntent, resourcesManager.activity.getTitle()+" SHARE"));
	                }
		        	return true;
		        };   
		    };
		    
			sharebutton.setPosition(sharebutton.getWidth()*0.5f, ResourcesManager.CAMERA_HEIGHT-sharebutton.getHeight()*0.5f);
			registerTouchArea(sharebutton);
			attachChild(sharebutton);
		    
		}
		
		//Logo
	    logo = new Sprite(240, ResourcesManager.CAMERA_HEIGHT*0.75f, ResourcesManager.getInstance().mLogoRegion, vbom);
	    
	    // Loops forever (count -1), rotating from -2 to 2 degrees and back over 0.9 seconds each
	    // way, so one full rock takes 1.8 seconds.
	    logo.registerEntityModifier(new LoopEntityModifier(null, -1, null, 
	    		new SequenceEntityModifier(
	    				new RotationModifier(0.9f, -2, 2),
	    				new RotationModifier(0.9f, 2, -2))));
	    
	    // A z-index of 9 followed by sortChildren draws the logo above children with a lower
	    // z-index, such as the background.
	    logo.setZIndex(9);    
	    attachChild(logo);
	    sortChildren();
	    
	    //playbutton
	    playbutton = new Sprite(240, ResourcesManager.CAMERA_HEIGHT*0.43f, ResourcesManager.getInstance().mPlayButtonRegion, vbom) {
		    
	    	@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        {   
	        	
                if(pSceneTouchEvent.isActionDown())
        	    {
        	    	 this.setScale(1.1f);
        	    }
                if (pSceneTouchEvent.isActionUp()) 
                {
                    this.setScale(1.0f);
                    // Requests an interstitial ad before switching to the game scene.
                    ResourcesManager.getInstance().activity.loadInterstitialAds();//Inter-ads
                    SceneManager.getInstance().loadGameScene(engine);             
                }
	        	return true;
	        };   
	    };
	    
	    registerTouchArea(playbutton);
	    attachChild(playbutton);
	    
	    //exitbutton
	    exitbutton = new Sprite(240, ResourcesManager.CAMERA_HEIGHT*0.32f, ResourcesManager.getInstance().mExitButtonRegion, vbom) {
		    
	    	@Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	        {   
                // Exits on any touch event, including the first touch-down, so there is no scale
                // feedback.
                System.exit(0);               
	        	return true;
	        };   
	    };
	    
	    registerTouchArea(exitbutton);
	    attachChild(exitbutton);
	    
	    //hud
	    createHUD();
		
	}
	
    private void createHUD() {
    	
        // Installs an empty HUD on the shared camera.
        hud = new HUD();
        ResourcesManager.getInstance().camera.setHUD(hud);
        
    }
    
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {	
		// Returns false because the menu handles no scene-wide touches.
		return false;
	}
	
	@Override
	public void onBackKeyPressed() 
	{
		// The back key ends the whole process.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() 
	{
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
		//removing all game scene objects.
		detachChildren();
		// After detaching the children, drops this scene's modifiers, update handlers and touch
		// areas before dispose, then requests garbage collection.
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		dispose();
		
		System.gc();
	}

	private void createBackground()
	{		
		// The background is attached before the other sprites, so they draw over it.
		attachChild(new Sprite(240, 400, resourcesManager.menu_background_region, vbom));
	}

}
