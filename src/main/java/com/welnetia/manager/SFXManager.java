/*
 * Loads the game's background music and fifteen sound effects from the sfx asset folder once,
 * keeps them in static fields, and exposes static play, mute and volume helpers around them.
 * Construction happens the first time the class is used, through the eager INSTANCE, and needs
 * ResourcesManager's engine, activity and context to be set already. The mute flags live on that
 * instance and start from the sound and music switches saved in GameData. Every mute change is
 * written back to GameData as the inverse switch. Each named play method goes through playSound,
 * which skips playback while sounds are muted.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
    
    
    
    /**
     * Shared sound effects, one per asset file loaded in the constructor; being static, every
     * caller plays the same Sound object with its last set rate and volume.
     */
    private static Sound mClick;
    private static Sound sBrakeSound;
    private static Sound sCrashSound;
    private static Sound sCoinSound;
    private static Sound sPlaneSound;
    private static Sound sCrash2Sound;
    private static Sound sItemSound;
    private static Sound sCarpassSound;
    private static Sound sLifeSound;
    private static Sound sRocketSound;
    private static Sound sBangSound;
    private static Sound sLaunchcarSound;
    private static Sound sUpgradeSound;
    private static Sound sCallreadySound;
    private static Sound sLastwaveSound;
    /**
     * Background music, set to loop so it keeps playing until paused.
     */
    private static Music mMusic;
   
     
    /**
     * Created eagerly when the class loads, so the constructor's asset loading runs the first time
     * any member of this class is touched.
     */
    private static final SFXManager INSTANCE = new SFXManager();
               
    /**
     * Both start as muted but are overwritten from saved preferences at the end of the
     * constructor; true means silent.
     */
    public boolean mSoundsMuted = true;
    public boolean mMusicMuted  = true;
     
    public static SFXManager getInstance() {
        return INSTANCE;
    }
   
    public SFXManager() {
        //music
        MusicFactory.setAssetBasePath("sfx/");
        
        try {
            mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(),ResourcesManager.getInstance().activity,"music.mp3");
            mMusic.setLooping(true);
        } 
        catch (final IOException e) {
            // A load failure is only logged, which leaves mMusic null.
            Debug.e(e);
        }
        //sfx
        SoundManager soundManager = ResourcesManager.getInstance().engine.getSoundManager();
        SoundFactory.setAssetBasePath("sfx/");
        
        // All sounds share one try block: an IOException on any file is logged and leaves that
        // sound and every sound after it in this block unassigned.
        try {
            mClick = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"click.ogg");
            sBrakeSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"brake.ogg");
            sCrashSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"crash.ogg");
            sCoinSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"coin.ogg");
            sPlaneSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"plane.ogg");
            sItemSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"item.ogg");
            sCrash2Sound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"crash2.ogg");
            sCarpassSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"carpass.ogg");
            sLifeSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"life.ogg");
            sRocketSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"rocket.ogg");
            sBangSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"bang.ogg");
            sLaunchcarSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"launchcar.ogg");
            sUpgradeSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"upgrade.ogg");
            sCallreadySound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"callready.ogg");
            sLastwaveSound = SoundFactory.createSoundFromAsset(soundManager,ResourcesManager.getInstance().activity,"lastwave.ogg");
        } 
        catch (final IOException e) {
            Debug.e(e);
        }
        //use preferences
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        
        // Mute flags are the inverse of the saved switches: a switch of true means enabled, so the
        // flag becomes false. Only the flags are set here; no volume changes and the music is not
        // started.
        if(GameData.getInstance().getmMusicSwitch() == true)
        	mMusicMuted = false;
        else
        	mMusicMuted = true;
        
        if(GameData.getInstance().getmSoundSwitch() == true)
        	mSoundsMuted = false;
        else
        	mSoundsMuted = true;
        
    }
        
    //-------------------------------------------------------------------------
    //Set Volume
    //-------------------------------------------------------------------------
    
    private static void setVolumeForAllSounds(final float pVolume) {
    	
        // Applies one volume to all fifteen effects; callers pass 0 for muted and 1 for audible.
        // playSound later sets each sound's volume from its own argument, so the mute check there
        // is what keeps muted sounds silent.
        mClick.setVolume(pVolume);
        sBrakeSound.setVolume(pVolume);
        sCrashSound.setVolume(pVolume);
        sCoinSound.setVolume(pVolume);
        sPlaneSound.setVolume(pVolume);
        sItemSound.setVolume(pVolume);
        sCrash2Sound.setVolume(pVolume);
        sCarpassSound.setVolume(pVolume);
        sLifeSound.setVolume(pVolume);
        sRocketSound.setVolume(pVolume);
        sBangSound.setVolume(pVolume);
        sLaunchcarSound.setVolume(pVolume);
        sUpgradeSound.setVolume(pVolume);
        sCallreadySound.setVolume(pVolume);
        sLastwaveSound.setVolume(pVolume);
        
    }
     
    //-------------------------------------------------------------------------
    //Mute Played Audio
    //-------------------------------------------------------------------------
    
    public static boolean isSoundMuted() {
        return getInstance().mSoundsMuted;
    }
     
    //change sound switch.
    public static void setSoundMuted(final boolean pMuted) {
    	
        // Sets the flag first, then the volume, then the saved switch, which is stored inverted:
        // setSoundMuted(true) sets the volume to 0 and saves the sound switch as false.
        getInstance().mSoundsMuted = pMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);  
        GameData.getInstance().setmSoundSwitch(!pMuted);
        
    }
       
    public static boolean toggleSoundMuted() {
    	
        // Flips the flag and applies it the same way as setSoundMuted: starting unmuted, volumes
        // go to 0, the switch is saved as false and true is returned.
        getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
        GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
        
        return getInstance().mSoundsMuted;
        
    }
     
    public static boolean isMusicMuted() {
    	
        return getInstance().mMusicMuted;
        
    }
       
    //change music switch.
    public static void setMusicMuted(final boolean pMuted) {
    	
        // Muting pauses the music and unmuting calls play, so this also starts the track if it was
        // never started; the switch is then saved inverted.
        getInstance().mMusicMuted = pMuted;       
        if(getInstance().mMusicMuted)
        	mMusic.pause();
        else
        	mMusic.play();
        
        GameData.getInstance().setmMusicSwitch(!pMuted);
        
    }
     
    public static boolean toggleMusicMuted() {
    	
        // Same steps as setMusicMuted, using the flipped flag; returns the new muted state.
        getInstance().mMusicMuted = !getInstance().mMusicMuted;
        if(getInstance().mMusicMuted)
        	mMusic.pause();
        else
        	mMusic.play();
        
        GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
        return getInstance().mMusicMuted;
        
    }
    
    //-------------------------------------------------------------------------
    //Play Music
    //-------------------------------------------------------------------------
    
    public static void playMusic() {
    	
    	// Ignores the music mute flag, unlike resumeMusic.
    	mMusic.play();
        
    }
    
    public static void pauseMusic() {
    	
    	// Pauses without touching the mute flag or the saved switch, so resumeMusic can continue
    	// the track later.
    	mMusic.pause();
        
    }
    
    public static void resumeMusic() {
    	
        // Resumes only while music is not muted, so a paused track stays paused once music has
        // been muted.
        if(!isMusicMuted())
        	mMusic.resume();
        
    }
    
    public static float getMusicVolume() {
    	
    	return mMusic.getVolume();
        
    }
    
    public static void setMusicVolume(final float pVolume) {
    	
    	// Changes only the music volume; sound effect volumes and mute flags stay as they are.
    	mMusic.setVolume(pVolume);
        
    }
    
    //-------------------------------------------------------------------------
    //Play Sound
    //-------------------------------------------------------------------------

    public static void playClick(float pRate,float pVolume) {
    	
        // Each play method passes its own Sound to playSound with the caller's rate and volume;
        // for example, playClick(1.0f, 0.5f) plays the click at normal speed and half volume.
        playSound(mClick,pRate,pVolume);
        
    }
    
    public static void playsBrakeSound(float pRate,float pVolume) {
    	
        playSound(sBrakeSound,pRate,pVolume);
        
    }

    public static void playsCrashSound(float pRate,float pVolume) {
    	
        playSound(sCrashSound ,pRate,pVolume);
        
    }
    
    public static void playsCoinSound(float pRate,float pVolume) {
    	
        playSound(sCoinSound ,pRate,pVolume);
        
    }
    
    public static void playsPlaneSound(float pRate,float pVolume) {
    	
        playSound(sPlaneSound ,pRate,pVolume);
        
    }
    
    public static void playsCrash2Sound(float pRate,float pVolume) {
    	
        playSound(sCrash2Sound ,pRate,pVolume);
        
    }
    
    public static void playsItemSound(float pRate,float pVolume) {
    	
        playSound(sItemSound ,pRate,pVolume);
        
    }
    
    public static void playsCarpassSound(float pRate,float pVolume) {
    	
        playSound(sCarpassSound ,pRate,pVolume);
        
    }
    
    public static void playsLifeSound(float pRate,float pVolume) {
    	
        playSound(sLifeSound ,pRate,pVolume);
        
    }
    
    public static void playsRocketSound(float pRate,float pVolume) {
    	
        playSound(sRocketSound ,pRate,pVolume);
        
    }
    
    public static void playsBangSound(float pRate,float pVolume) {
    	
        playSound(sBangSound  ,pRate,pVolume);
        
    }

    public static void playsLaunchcarSound(float pRate,float pVolume) {
    	
        playSound(sLaunchcarSound  ,pRate,pVolume);
        
    }
    
    public static void playsUpgradeSound(float pRate,float pVolume) {
    	
        playSound(sUpgradeSound ,pRate,pVolume);
        
    }
    
    public static void playsCallreadySound(float pRate,float pVolume) {
    	
        playSound(sCallreadySound ,pRate,pVolume);
        
    }
    
    public static void playsLastwaveSound(float pRate,float pVolume) {
    	
        playSound(sLastwaveSound ,pRate,pVolume);
        
    }

    private static void playSound(final Sound pSound,float pRate,float pVolume) {
    	
        if(!isSoundMuted()) {
        	
        	// Rate and volume are set on the shared Sound before each play and stay set for later
        	// plays of it; when sounds are muted, all three calls are skipped.
        	pSound.setRate(pRate);
        	pSound.setVolume(pVolume);
            pSound.play();
            
        }
        
    }
    
}
