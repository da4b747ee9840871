// Stand-in for AndEngine's ScaleModifier: moves the entity's scale linearly from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier implements IEntityModifier
{
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;
	private float mSecondsElapsed;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale)
	{
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pEntity)
	{
		if (!isFinished())
		{
			// Clamped at the duration; unlike AndEngine, the time used is not returned to the
			// caller.
			mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
			pEntity.setScale(mFromScale + (mToScale - mFromScale) * mSecondsElapsed / mDuration);
		}
	}

	@Override
	public boolean isFinished()
	{
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset()
	{
		mSecondsElapsed = 0;
	}
}
