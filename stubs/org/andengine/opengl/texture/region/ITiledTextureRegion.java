// Stand-in for AndEngine's ITiledTextureRegion: a region cut into equal frames; its size is a frame's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();
}
