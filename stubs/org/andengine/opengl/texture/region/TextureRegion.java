// Stand-in for AndEngine's TextureRegion: an image of a given size at a place on its texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureWidth, mTextureHeight;
	private float mTextureX, mTextureY;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	public float getTextureWidth() {
		return this.mTextureWidth;
	}

	public float getTextureHeight() {
		return this.mTextureHeight;
	}

	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	/**
	 * This returns the unscaled texture width, whereas AndEngine multiplies it by the region's
	 * scale and swaps it with the height when rotated.
	 */
	@Override
	public float getWidth() {
		return this.mTextureWidth;
	}

	@Override
	public float getHeight() {
		return this.mTextureHeight;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}
}
