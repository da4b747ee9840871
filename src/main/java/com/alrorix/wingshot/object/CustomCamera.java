package com.alrorix.wingshot.object;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera: a bound camera so GameScene can limit scrolling to the level.
 */
public class CustomCamera extends BoundCamera
{
	/**
	 * GameActivity builds it at (0, 0), 800 by 480.
	 */
	public CustomCamera(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}
}
