// Stand-in for AndEngine's CameraScene: a scene laid out in camera units (0,0 = the camera's bottom-left corner).
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene
{
	protected Camera mCamera;

	public CameraScene(Camera pCamera)
	{
		mCamera = pCamera;
	}

	public void setCamera(Camera pCamera)
	{
		mCamera = pCamera;
	}

	// Its own listener gets camera units; its child scene still gets scene units
	@Override
	protected boolean onOwnTouchEvent(TouchEvent pSceneTouchEvent)
	{
		return super.onOwnTouchEvent(toCameraUnits(pSceneTouchEvent));
	}

	protected TouchEvent toCameraUnits(TouchEvent pSceneTouchEvent)
	{
		if (mCamera == null)
		{
			return pSceneTouchEvent;
		}
		return new TouchEvent(pSceneTouchEvent.getX() - mCamera.getXMin(), pSceneTouchEvent.getY() - mCamera.getYMin(),
				pSceneTouchEvent.getAction());
	}
}
