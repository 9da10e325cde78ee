/* Stand-in for the Box2D classes that AndEngine's physics extension bundles: it hands the simulation to jbox2d. */
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return new Fixture(this.mContact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return new Fixture(this.mContact.getFixtureB());
	}
}
