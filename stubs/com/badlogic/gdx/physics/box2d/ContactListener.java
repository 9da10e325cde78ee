/* Stand-in for the Box2D classes that AndEngine's physics extension bundles: it hands the simulation to jbox2d. */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(Contact pContact);

	public void endContact(Contact pContact);
}
