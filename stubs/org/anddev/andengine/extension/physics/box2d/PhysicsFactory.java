/* Stand-in for AndEngine's Box2D physics extension: it hands the simulation to jbox2d. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.shape.IShape;
import org.jbox2d.collision.shapes.CircleShape;

public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A circle at the shape's centre whose radius is half the shape's scaled width. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = pBodyType.mType;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / ratio, (pShape.getY() + pShape.getHeight() / 2) / ratio);

		final CircleShape circle = new CircleShape();
		circle.m_radius = pShape.getWidthScaled() / 2 / ratio;
		// Only density, restitution and friction are copied to the jbox2d fixture. AndEngine's
		// factory hands the whole FixtureDef to Box2D, so any other setting on it has no effect
		// here.
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = circle;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.friction = pFixtureDef.friction;
		return pPhysicsWorld.createBody(bodyDef, fixtureDef);
	}
}
