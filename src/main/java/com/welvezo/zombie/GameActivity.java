/*
 * Hosts the game on an AndEngine activity. It builds a fullscreen, fixed-portrait engine capped at
 * 60 fps with a ShakeCamera, and lays a Baidu banner over the render surface. Startup moves
 * through the engine's callbacks: resources, then the splash scene, then the menu scene after 0.1
 * s. The lifecycle hooks load and save GameData, pause and resume music, and switch the
 * acceleration listener on and off. The ad methods post their work to the UI thread so the game
 * thread can call them.
 */
package com.welvezo.zombie;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements IAccelerationListener {
    public boolean DEBUG = false;
    public boolean mMotionStreaking = false;
    public int LastTwo=0;
    public int LastOne=0;
    private ShakeCamera camera;
    public Vector2 gravity;
    /**
     * Kept from onCreateScene so that reset can run scene creation again with the same callback.
     */
    private IGameInterface.OnCreateSceneCallback createSceneCallback;
    private AdView adview;
    private InterstitialAd interstitialAd;

    private static final String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    private static final String FULLAD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
    public  static  final  String MYPREFS="GAME";

    @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT,
                        Gravity.CENTER);

        FrameLayout.LayoutParams adParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);

        // Copies the engine's surface layout params into FrameLayout params, so the surface keeps
        // the placement the engine asks for inside the frame.
        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT ,  
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);  
        // The banner is centered on the bottom edge and is drawn over the game because it is added
        // after the surface.
        lp2.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;  
        // The app credentials are given to AdView before the banner is constructed.
        AdView.setAppSid(this,"YOUR_BAIDU_APP_ID");  
        AdView.setAppSec(this, "YOUR_BAIDU_APP_ID");  
adview = new AdView(this , "YOUR_AD_PLACE_ID");  
        addContentView(adview, lp2);
    }
    /**
     * View visibility must change on the UI thread, so these methods post a Runnable instead of
     * touching adview directly; GONE also releases the banner's layout space.
     */
    public void showBannerAds() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adview.setVisibility(View.VISIBLE);
            }
        });
    }
    public void hideBannerAds() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adview.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Shows an ad only if one has finished loading; interstitialAd is created by
     * loadInterstitialAds, which has to be called before this.
     */
    public void showInterstitialAds() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(GameActivity.this);
                }
            }
        });
    }
    /**
     * Each call creates a fresh InterstitialAd and starts loading it; showInterstitialAds uses
     * whichever one was created last.
     */
    public void loadInterstitialAds() {
        interstitialAd = new InterstitialAd(this, "YOUR_AD_PLACE_ID");
        interstitialAd.loadAd();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The camera covers ResourcesManager's camera size, and FillResolutionPolicy stretches it
        // to fill the screen.
        camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);

        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
        engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);
        if (MultiTouch.isSupported(this)) {
            MultiTouch.isSupportedDistinct(this);
        }
        return engineOptions;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves progress first and then lets the current scene decide what Back does;
        // returning false for every key leaves the event unclaimed by the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savePreferences();  //保存设置
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        return false;
    }

    @Override
    public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // ResourcesManager receives the engine, activity, camera and vertex buffer manager;
        // AndEngine starts onCreateScene only after onCreateResourcesFinished is called.
        ResourcesManager.prepareManager(mEngine, this, camera, this, this.getVertexBufferObjectManager());
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // The splash scene receives the callback and reports the created scene through it; music
        // starts alongside it.
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
        com.welnetia.manager.SFXManager.playMusic();
        createSceneCallback = pOnCreateSceneCallback;
    }

    @Override
    public void onPopulateScene(Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        // One-shot timer: after 0.1 s it unregisters itself, so it fires once, and switches from
        // the showing splash to the menu scene.
        this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                GameActivity.this.mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected void onDestroy() {
        // Once the game has loaded, progress is saved and System.exit(0) ends the process, so
        // super.onDestroy runs only when the game never loaded.
        if (this.isGameLoaded()) {
            savePreferences();  //保存设置
            System.exit(0);
        }
        super.onDestroy();
    }

    @Override
    public void onResumeGame() {
        super.onResumeGame();
        MobclickAgent.onResume(this);
        loadPreferences();
        if (this.isGameLoaded()) {
            com.welnetia.manager.SFXManager.resumeMusic();
        }
        enableAccelerationSensor(this);
    }

    @Override
    public void onPauseGame() {
        savePreferences();  //保存设置
        MobclickAgent.onPause(this);
        if (this.isGameLoaded()) {
            com.welnetia.manager.SFXManager.pauseMusic();
        }
        disableAccelerationSensor();
        super.onPauseGame();
    }

    public void savePreferences(){
        GameData.getInstance().saveStatus();
    }
    public void loadPreferences(){
        GameData.getInstance().init(this);
    }
    /**
     * Runs scene creation again with the callback kept from the first onCreateScene, which also
     * restarts the music.
     */
    public void reset() throws IOException{
        onCreateScene(createSceneCallback);
    }

    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
    }
@Override
public void onAccelerationChanged(AccelerationData pAccelerationData) {
    // Each reading replaces gravity with the accelerometer's current X and Y.
    gravity= org.andengine.extension.physics.box2d.util.Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
   org.andengine.extension.physics.box2d.util.Vector2Pool.recycle(gravity);
}

}
