// Stand-in for libGDX Box2D's Manifold: holds JBox2D's manifold; the game reads nothing from it.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
	private final org.jbox2d.collision.Manifold mManifold;

	public Manifold(final org.jbox2d.collision.Manifold pManifold) {
		this.mManifold = pManifold;
	}
}
