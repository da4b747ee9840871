// Stand-in for AndEngine's PhysicsConnectorManager: the registered connectors, updated after each step.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector>
{
	void onUpdate(float pSecondsElapsed)
	{
		// Walk a copy: a connector may (un)register connectors; one removed meanwhile is skipped.
		for (PhysicsConnector c : toArray(new PhysicsConnector[size()]))
		{
			if (contains(c))
			{
				c.onUpdate(pSecondsElapsed);
			}
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(IEntity pShape)
	{
		for (PhysicsConnector c : this)
		{
			if (c.mShape == pShape)
			{
				return c;
			}
		}
		return null;
	}
}
