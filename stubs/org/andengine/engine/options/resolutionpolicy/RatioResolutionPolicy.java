// Stand-in for AndEngine's RatioResolutionPolicy: holds the ratio it is given.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy
{
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio)
	{
		mRatio = pWidthRatio / pHeightRatio;
	}

}
