// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier each time it finishes, forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier
{
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier)
	{
		mModifier = pModifier;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IEntity pEntity)
	{
		// Time past the end is dropped here; AndEngine carries it into the next loop.
		mModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mModifier.isFinished())
		{
			mModifier.reset();
		}
	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public void reset()
	{
		mModifier.reset();
	}
}
