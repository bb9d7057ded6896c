/*
 * Singleton that holds the current scene and moves the game between the splash, main menu and game
 * scenes. Each transition loads the next scene's resources from ResourcesManager, puts the new
 * scene on the engine, then disposes the old one and releases its textures. createSplashScene must
 * run first, because createMenuScene disposes the splash scene it stored.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Switches between the splash, menu and game scenes, loading and releasing their textures on the way.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Keeps the engine's scene and currentScene in step; every transition except the splash goes
	 * through here.
	 */
	private void setScene(Engine engine, BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * The splash goes to AndEngine's create-scene callback instead of the engine, so currentScene
	 * is set by hand to match.
	 */
	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		// The menu is on screen before the splash is disposed and its texture unloaded.
		setScene(ResourcesManager.getInstance().engine, new MainMenuScene());
		splashScene.disposeScene();
		splashScene = null;
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * From the menu the menu background is released; on a restart the old game's textures are.
	 */
	public void loadGameScene(final Engine mEngine) {
		// Also reached from a game scene on restart; only the menu type is tested, so any other
		// current scene unloads the game textures.
		if (currentScene.getSceneType() == SceneType.SCENE_MENU) {
			ResourcesManager.getInstance().unloadMenuTextures();
		} else {
			ResourcesManager.getInstance().unloadGameTextures();
		}
		// The old scene is disposed before the new game resources load and a new GameScene
		// replaces it.
		currentScene.disposeScene();
		ResourcesManager.getInstance().loadGameResources();
		setScene(mEngine, new GameScene());
	}

	/**
	 * The reverse of loadGameScene: the game textures go out, only the menu textures come back
	 * (not all of loadMenuResources), and a new menu scene is shown.
	 */
	public void createMenuFromGameScene(final Engine mEngine) {
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(mEngine, new MainMenuScene());
	}
}
