// Stand-in for AndEngine's IRendererListener: only the type; there is no GL surface to report on.
package org.andengine.opengl.view;

public interface IRendererListener {
}
