/*
 * Camera that passes its position and size straight to AndEngine's Camera and adds nothing else.
 */
package com.welvezo.zombie;

import org.andengine.engine.camera.Camera;

/**
 * The game's camera.
 */
public class ShakeCamera extends Camera {
	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
