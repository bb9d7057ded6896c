// Stand-in for libGDX Box2D's Fixture: a shape on a body; only its body is asked for.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body mBody;

	public Fixture(final Body pBody) {
		this.mBody = pBody;
	}

	public Body getBody() {
		return this.mBody;
	}
}
