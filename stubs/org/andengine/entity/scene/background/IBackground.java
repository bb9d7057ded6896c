// Stand-in for AndEngine's IBackground: what a scene draws behind its entities.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IBackground {
	public void onDraw(final GLState pGLState, final Camera pCamera);
}
