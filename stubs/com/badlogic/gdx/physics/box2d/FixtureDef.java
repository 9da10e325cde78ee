/* Stand-in for the Box2D classes that AndEngine's physics extension bundles: it hands the simulation to jbox2d. */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density = 0;
	public float restitution = 0;
	public float friction = 0.2f;
}
