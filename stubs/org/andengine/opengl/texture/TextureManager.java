// Stand-in for AndEngine's TextureManager: textures are only kept as state here, so it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager {
}
