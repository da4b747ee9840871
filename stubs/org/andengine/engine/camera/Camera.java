// Stand-in for AndEngine's Camera (no rendering): a view rectangle with a centre, a chase entity and a HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera
{
	protected float mCenterX;
	protected float mCenterY;
	protected final float mWidth;
	protected final float mHeight;
	private IEntity mChaseEntity;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight)
	{
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX()
	{
		return mCenterX;
	}

	public float getCenterY()
	{
		return mCenterY;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public float getXMin()
	{
		return mCenterX - mWidth / 2;
	}

	public float getYMin()
	{
		return mCenterY - mHeight / 2;
	}

	public void setCenter(float pCenterX, float pCenterY)
	{
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setChaseEntity(IEntity pChaseEntity)
	{
		mChaseEntity = pChaseEntity;
	}

	public HUD getHUD()
	{
		return mHUD;
	}

	public void setHUD(HUD pHUD)
	{
		mHUD = pHUD;
		if (pHUD != null)
		{
			pHUD.setCamera(this);
		}
	}

	// Centres on the chase entity's scene position, if there is one
	public void onUpdate(float pSecondsElapsed)
	{
		if (mChaseEntity != null)
		{
			float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}
}
