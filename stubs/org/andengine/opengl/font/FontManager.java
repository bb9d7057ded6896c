// Stand-in for AndEngine's FontManager: fonts are only kept as state here, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
