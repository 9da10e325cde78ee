/* Stand-in for the Box2D classes that AndEngine's physics extension bundles: it hands the simulation to jbox2d. */
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

		public final org.jbox2d.dynamics.BodyType mType;

		BodyType(final org.jbox2d.dynamics.BodyType pType) {
			this.mType = pType;
		}
	}
}
