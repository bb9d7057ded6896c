// Stand-in for AndEngine Box2D extension's PhysicsConnectorManager: the world's connectors, updated in turn.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	/** Updates a copy of the list, so a connector may be unregistered during the pass. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final PhysicsConnector connector : this.toArray(new PhysicsConnector[0])) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (final PhysicsConnector connector : this) {
			connector.reset();
		}
	}

	/** The first connector registered for pShape, or null. */
	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
