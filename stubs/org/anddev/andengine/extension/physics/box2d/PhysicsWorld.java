/* Stand-in for AndEngine's Box2D physics extension: it hands the simulation to jbox2d. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

/** A jbox2d world; after each step the registered connectors move their shapes onto their bodies. */
public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
	protected static final int VELOCITY_ITERATIONS = 8;
	protected static final int POSITION_ITERATIONS = 8;

	protected final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private final HashMap<Body, org.jbox2d.dynamics.Body> mBodies = new HashMap<Body, org.jbox2d.dynamics.Body>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
	}

	Body createBody(final org.jbox2d.dynamics.BodyDef pBodyDef, final org.jbox2d.dynamics.FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.Body body = this.mWorld.createBody(pBodyDef);
		body.createFixture(pFixtureDef);
		final Body result = new Body(body);
		this.mBodies.put(result, body);
		return result;
	}

	/** A body that is not in this world, or was destroyed already, is ignored. */
	public void destroyBody(final Body pBody) {
		final org.jbox2d.dynamics.Body body = this.mBodies.remove(pBody);
		if (body != null) {
			this.mWorld.destroyBody(body);
		}
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		this.updatePhysicsConnectors();
	}

	protected void updatePhysicsConnectors() {
		for (final PhysicsConnector physicsConnector : this.mPhysicsConnectors) {
			physicsConnector.onUpdate();
		}
	}

	/** jbox2d's world holds no native memory: dispose destroys the bodies left and drops the connectors. */
	public void dispose() {
		for (final org.jbox2d.dynamics.Body body : this.mBodies.values()) {
			this.mWorld.destroyBody(body);
		}
		this.mBodies.clear();
		this.mPhysicsConnectors.clear();
	}

	@Override
	public void reset() {
	}
}
