// Stand-in for AndEngine's PhysicsWorld: wraps a real Box2D World, steps it and then updates the connectors.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler
{
	protected final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep)
	{
		mWorld = new World(pGravity, pAllowSleep);
	}

	public void onUpdate(float pSecondsElapsed)
	{
		step(pSecondsElapsed);
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	protected void step(float pSeconds)
	{
		mWorld.step(pSeconds, 8, 8);
	}

	public void reset()
	{
	}

	public void setContactListener(ContactListener pContactListener)
	{
		mWorld.setContactListener(pContactListener);
	}

	public Body createBody(BodyDef pBodyDef)
	{
		return mWorld.createBody(pBodyDef);
	}

	public void destroyBody(Body pBody)
	{
		mWorld.destroyBody(pBody);
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector)
	{
		mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector)
	{
		mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager()
	{
		return mPhysicsConnectorManager;
	}
}
