// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs regions, largest first, by splitting the
// free space of the atlas into a binary tree (Black Pawn's lightmap packing).
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder<S, A> implements ITextureAtlasBuilder<S, A> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mBorderSpacing = pTextureAtlasBorderSpacing;
		this.mSourceSpacing = pTextureAtlasSourceSpacing;
		this.mSourcePadding = pTextureAtlasSourcePadding;
	}

	/**
	 * Regions are moved directly here, whereas AndEngine places the atlas sources and their
	 * callbacks update the regions.
	 */
	@Override
	public void build(final ITexture pTextureAtlas, final List<TextureRegion> pTextureRegions) throws TextureAtlasBuilderException {
		final ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>(pTextureRegions);
		Collections.sort(regions, new Comparator<TextureRegion>() {
			@Override
			public int compare(final TextureRegion pA, final TextureRegion pB) {
				return Float.compare(Math.max(pB.getTextureWidth(), pB.getTextureHeight()), Math.max(pA.getTextureWidth(), pA.getTextureHeight()));
			}
		});
		final Node root = new Node(this.mBorderSpacing, this.mBorderSpacing,
				pTextureAtlas.getWidth() - 2 * this.mBorderSpacing + this.mSourceSpacing, pTextureAtlas.getHeight() - 2 * this.mBorderSpacing + this.mSourceSpacing);
		final int extra = 2 * this.mSourcePadding + this.mSourceSpacing;
		for (final TextureRegion region : regions) {
			final Node node = root.insert((int) region.getTextureWidth() + extra, (int) region.getTextureHeight() + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not place every region on the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			region.setTexturePosition(node.mX + this.mSourcePadding, node.mY + this.mSourcePadding);
		}
	}

	private static class Node {
		final int mX, mY, mWidth, mHeight;
		Node mLeft, mRight;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mLeft != null) {
				final Node node = this.mLeft.insert(pWidth, pHeight);
				return (node != null) ? node : this.mRight.insert(pWidth, pHeight);
			}
			if (this.mUsed || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mUsed = true;
				return this;
			}
			// Split along the longer leftover side, so the part that fits the region is as snug as can be.
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mLeft = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mRight = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mLeft = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mRight = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mLeft.insert(pWidth, pHeight);
		}
	}
}
