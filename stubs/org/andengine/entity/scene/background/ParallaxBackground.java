// Stand-in for AndEngine's ParallaxBackground (nothing is drawn): a colour, a parallax value and layers.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground implements IBackground
{
	private final float[] mColor;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public ParallaxBackground(float pRed, float pGreen, float pBlue)
	{
		mColor = new float[] { pRed, pGreen, pBlue };
	}

	public void attachParallaxEntity(ParallaxEntity pParallaxEntity)
	{
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(float pSecondsElapsed)
	{
	}

	// A layer: an entity that would be drawn shifted by factor x parallax value
	public static class ParallaxEntity
	{
		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(float pParallaxFactor, IEntity pEntity)
		{
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}
	}
}
