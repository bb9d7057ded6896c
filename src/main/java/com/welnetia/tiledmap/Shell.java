package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A debris piece handed out by ObjectPool: a dead flag, and the time it was last issued.
 */
public class Shell extends Sprite {
	public boolean isdead = false;
	public long time;

	public Shell(float px, float py, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
	}

	public void resetDead() {
		isdead = false;
	}

	public void renewTime() {
		time = System.currentTimeMillis();
	}
}
