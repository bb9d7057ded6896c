/*
 * Base for every scene: the constructor takes the engine and vertex buffer manager from the
 * ResourcesManager singleton, so ResourcesManager must be set up before any scene is built. It
 * then has the subclass build its content.
 */
package com.welnetia.base;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Every scene takes the engine and the managers from ResourcesManager, then builds itself in createScene.
 */
public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.vbom = resourcesManager.vbom;
		// createScene runs inside this constructor, before the subclass's own field initializers,
		// so it can rely only on the three fields set above.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
