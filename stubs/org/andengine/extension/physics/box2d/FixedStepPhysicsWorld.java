// Stand-in for AndEngine Box2D extension's FixedStepPhysicsWorld: a JBox2D world stepped at a fixed rate
// as an update handler, then its physics connectors moved; bodies are kept as libGDX-style Body wrappers.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

public class FixedStepPhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final float mStepLength;
	private final int mMaximumStepsPerUpdate;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private float mSecondsElapsedAccumulator;
	private final ArrayList<Body> mBodies = new ArrayList<Body>();
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
			final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mStepLength = 1f / pStepsPerSecond;
		// At most one second of steps per update: a long stall is not replayed step by step.
		this.mMaximumStepsPerUpdate = pStepsPerSecond;
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mStepLength && steps < this.mMaximumStepsPerUpdate) {
			this.mWorld.step(this.mStepLength, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mStepLength;
			steps++;
		}
		if (steps == this.mMaximumStepsPerUpdate) {
			this.mSecondsElapsedAccumulator = 0;
		}
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}

	/** Creates a body with one fixture of pShape; the fixture's and body's JBox2D user data are their wrappers. */
	Body createBody(final org.jbox2d.dynamics.BodyDef pBodyDef, final org.jbox2d.collision.shapes.Shape pShape,
			final FixtureDef pFixtureDef) {
		final Body body = new Body(this.mWorld.createBody(pBodyDef));
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		fixtureDef.filter.categoryBits = pFixtureDef.filter.categoryBits & 0xFFFF;
		fixtureDef.filter.maskBits = pFixtureDef.filter.maskBits & 0xFFFF;
		fixtureDef.filter.groupIndex = pFixtureDef.filter.groupIndex;
		fixtureDef.userData = new Fixture(body);
		body.getJBox2DBody().createFixture(fixtureDef);
		this.mBodies.add(body);
		return body;
	}

	public void destroyBody(final Body pBody) {
		if (this.mBodies.remove(pBody)) {
			this.mWorld.destroyBody(pBody.getJBox2DBody());
		}
	}

	/** The bodies at the time of the call; the game may push them or destroy bodies while iterating. */
	public Iterator<Body> getBodies() {
		return new ArrayList<Body>(this.mBodies).iterator();
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectorManager.clear();
	}

	/** JBox2D contacts are handed on as Contact wrappers (a fresh one per call). */
	public void setContactListener(final ContactListener pContactListener) {
		if (pContactListener == null) {
			this.mWorld.setContactListener(null);
			return;
		}
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact,
					final org.jbox2d.collision.Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact), new Manifold(pOldManifold));
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact,
					final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact), new ContactImpulse(pImpulse));
			}
		});
	}

	/** Destroys every body and forgets the listener and connectors. */
	public void dispose() {
		this.mWorld.setContactListener(null);
		for (final Body body : this.mBodies) {
			this.mWorld.destroyBody(body.getJBox2DBody());
		}
		this.mBodies.clear();
		this.mPhysicsConnectorManager.clear();
	}
}
