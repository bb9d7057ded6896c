// Stand-in for libGDX Box2D's ContactListener: told as contacts begin, end and are solved.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(Contact pContact);

	public void endContact(Contact pContact);

	public void preSolve(Contact pContact, Manifold pOldManifold);

	public void postSolve(Contact pContact, ContactImpulse pImpulse);
}
