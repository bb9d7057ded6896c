/*
 * A rectangle that carries public fields for a ready flag, a type and an attached Vehicle, which
 * default to false, 1 and null.
 */
package com.welnetia.tiledmap;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RoadRect extends Rectangle {
	public boolean isready = false;
	public int type = 1;
	public Vehicle vehicle = null;
	public RoadRect(float px, float py, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, pWidth, pHeight, pVertexBufferObjectManager);
	}
	
}
