// Stand-in for libGDX Box2D's Body: a thin wrapper over a JBox2D body (positions in metres).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	/** Wraps pBody and makes this wrapper its JBox2D user data, so contacts lead back here. */
	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	/** The wrapped JBox2D body (for the physics world stand-in). */
	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return this.mBody;
	}

	public Vector2 getPosition() {
		final Vec2 position = this.mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	/** JBox2D wakes a sleeping dynamic body and ignores static and kinematic ones. */
	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void applyAngularImpulse(final float pImpulse) {
		this.mBody.applyAngularImpulse(pImpulse);
	}
}
