// Stand-in for libGDX Box2D's FixtureDef: the material and collision filter of a fixture.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	public float friction = 0.2f;
	public float restitution;
	public boolean isSensor;
	public final Filter filter = new Filter();

	/** Collision filter bits: collide when each category is in the other's mask (same non-zero group overrides). */
	public static class Filter {
		public short categoryBits = 0x0001;
		public short maskBits = -1;
		public short groupIndex = 0;
	}
}
