// Stand-in for AndEngine's FixedStepPhysicsWorld: steps in fixed 1/stepsPerSecond steps for the accumulated time.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld
{
	private final float mStepLength;
	private float mAccumulated;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep)
	{
		super(pGravity, pAllowSleep);
		mStepLength = 1f / pStepsPerSecond;
	}

	@Override
	protected void step(float pSeconds)
	{
		mAccumulated += pSeconds;
		while (mAccumulated >= mStepLength)
		{
			mWorld.step(mStepLength, 8, 8);
			mAccumulated -= mStepLength;
		}
	}
}
