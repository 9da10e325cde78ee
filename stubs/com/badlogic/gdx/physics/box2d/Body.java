/* Stand-in for the Box2D classes that AndEngine's physics extension bundles: it hands the simulation to jbox2d. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/** A jbox2d body; the jbox2d body's user data is this object, so that contacts find it. */
public class Body {
	private final org.jbox2d.dynamics.Body mBody;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	public Vector2 getPosition() {
		final Vec2 position = this.mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public Vector2 getLinearVelocity() {
		final Vec2 velocity = this.mBody.getLinearVelocity();
		return new Vector2(velocity.x, velocity.y);
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.mBody.setLinearVelocity(new Vec2(pVelocity.x, pVelocity.y));
	}

	public void setAngularVelocity(final float pOmega) {
		this.mBody.setAngularVelocity(pOmega);
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void applyLinearImpulse(final Vector2 pImpulse, final Vector2 pPoint) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}
}
