// Stand-in for AndEngine's IBitmapTextureAtlasSource: only the type, which the atlas builders name.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
