// Stand-in for AndEngine's BoundCamera: keeps the view inside the bounds while they are enabled.
package org.andengine.engine.camera;

public class BoundCamera extends Camera
{
	private boolean mBoundsEnabled;
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax)
	{
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
		ensureInBounds();
	}

	public void setBoundsEnabled(boolean pBoundsEnabled)
	{
		mBoundsEnabled = pBoundsEnabled;
		ensureInBounds();
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY)
	{
		super.setCenter(pCenterX, pCenterY);
		ensureInBounds();
	}

	private void ensureInBounds()
	{
		if (mBoundsEnabled)
		{
			mCenterX = clamp(mCenterX, mBoundsXMin, mBoundsXMax, mWidth);
			mCenterY = clamp(mCenterY, mBoundsYMin, mBoundsYMax, mHeight);
		}
	}

	// Bounds smaller than the view: the view is centred on them
	private static float clamp(float pCenter, float pMin, float pMax, float pSize)
	{
		if (pMax - pMin < pSize)
		{
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
