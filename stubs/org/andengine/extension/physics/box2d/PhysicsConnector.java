// Stand-in for AndEngine's PhysicsConnector: puts its shape where its body is (metres x 32 = pixels).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnector implements IUpdateHandler
{
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	protected final IEntity mShape;
	protected final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(IEntity pShape, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation)
	{
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public Body getBody()
	{
		return mBody;
	}

	public void onUpdate(float pSecondsElapsed)
	{
		if (mUpdatePosition)
		{
			Vector2 p = mBody.getPosition();
			mShape.setPosition(p.x * PIXEL_TO_METER_RATIO_DEFAULT, p.y * PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation)
		{
			// Box2D turns counter-clockwise in radians, AnchorCenter entities clockwise in degrees.
			mShape.setRotation((float) -Math.toDegrees(mBody.getAngle()));
		}
	}

	public void reset()
	{
	}
}
