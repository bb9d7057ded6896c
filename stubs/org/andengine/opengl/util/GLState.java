// Stand-in for AndEngine's GLState: the draw pass hands it on; there is no OpenGL here.
package org.andengine.opengl.util;

public class GLState {
}
