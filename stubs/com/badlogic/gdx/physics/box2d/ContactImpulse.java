// Stand-in for libGDX Box2D's ContactImpulse: holds JBox2D's impulse; the game reads nothing from it.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	private final org.jbox2d.callbacks.ContactImpulse mImpulse;

	public ContactImpulse(final org.jbox2d.callbacks.ContactImpulse pImpulse) {
		this.mImpulse = pImpulse;
	}
}
