// Stand-in for AndEngine's IEntity (GLES2 AnchorCenter): a node of the entity tree whose position is its
// centre in its parent's local space (origin at the parent's bottom-left corner), y pointing up.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public interface IEntity extends IUpdateHandler {
	public float getX();

	public float getY();

	public void setX(final float pX);

	public void setY(final float pY);

	public void setPosition(final float pX, final float pY);

	public float getWidth();

	public float getHeight();

	public float getRotation();

	public void setRotation(final float pRotation);

	public void setScale(final float pScale);

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public void attachChild(final IEntity pEntity);

	public void sortChildren();

	public int getZIndex();

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	/** The point (pX, pY) of this entity's local space (origin at its bottom-left corner) in scene coordinates. */
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY);

	public float[] getSceneCenterCoordinates();

	public void onDraw(final GLState pGLState, final Camera pCamera);
}
