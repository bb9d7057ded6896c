// Stand-in for AndEngine's Font: keeps its texture, size and the letters prepared; no glyphs are rendered.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final float mSize;
	private final StringBuilder mPreparedLetters = new StringBuilder();

	Font(final ITexture pTexture, final float pSize) {
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	public void prepareLetters(final char... pCharacters) {
		this.mPreparedLetters.append(pCharacters);
	}

	public void load() {
		this.mTexture.load();
	}
}
