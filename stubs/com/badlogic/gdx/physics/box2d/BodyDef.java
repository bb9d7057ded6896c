// Stand-in for libGDX Box2D's BodyDef: only the body types the game names.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}
}
