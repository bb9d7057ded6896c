// Stand-in for AndEngine Box2D extension's PhysicsFactory: fixture definitions and box bodies sized from entities.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
			final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction,
			final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * A box of the entity's width x height centred on the entity's centre in scene coordinates, in metres.
	 * The entity's rotation is clockwise degrees, the body's angle counter-clockwise radians.
	 */
	public static Body createBoxBody(final FixedStepPhysicsWorld pPhysicsWorld, final IEntity pEntity,
			final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
		final float[] center = pEntity.getSceneCenterCoordinates();
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = toJBox2D(pBodyType);
		bodyDef.position = new Vec2(center[0] / ratio, center[1] / ratio);
		bodyDef.angle = -(float) Math.toRadians(pEntity.getRotation());
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pEntity.getWidth() * 0.5f / ratio, pEntity.getHeight() * 0.5f / ratio);
		// JBox2D builds the body here; AndEngine's PhysicsWorld uses libGDX's native Box2D.
		return pPhysicsWorld.createBody(bodyDef, box, pFixtureDef);
	}

	private static org.jbox2d.dynamics.BodyType toJBox2D(final BodyDef.BodyType pBodyType) {
		switch (pBodyType) {
		case DynamicBody:
			return org.jbox2d.dynamics.BodyType.DYNAMIC;
		case KinematicBody:
			return org.jbox2d.dynamics.BodyType.KINEMATIC;
		default:
			return org.jbox2d.dynamics.BodyType.STATIC;
		}
	}
}
