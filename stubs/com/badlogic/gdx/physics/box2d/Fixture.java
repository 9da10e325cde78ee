/* Stand-in for the Box2D classes that AndEngine's physics extension bundles: it hands the simulation to jbox2d. */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	/** The very Body that the game created for this fixture. */
	public Body getBody() {
		return (Body) this.mFixture.getBody().getUserData();
	}
}
