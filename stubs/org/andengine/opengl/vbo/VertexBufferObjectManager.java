// Stand-in for AndEngine's VertexBufferObjectManager: there are no GL buffers here, only the type.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
