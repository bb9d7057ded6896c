// Stand-in for AndEngine's TiledTextureRegion: an image cut into columns x rows equal frames.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureWidth, final float pTextureHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, 0, 0, pTextureWidth, pTextureHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	/**
	 * Equal frames are assumed here, whereas AndEngine returns the width of the current tile's own
	 * region.
	 */
	@Override
	public float getWidth() {
		return this.getTextureWidth() / this.mTileColumns;
	}

	@Override
	public float getHeight() {
		return this.getTextureHeight() / this.mTileRows;
	}
}
