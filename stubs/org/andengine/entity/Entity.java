// Stand-in for AndEngine's Entity (AnchorCenter, no rendering): position is the centre, Y grows upward, children sit relative to the parent's bottom-left corner.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity
{
	protected float mX;
	protected float mY;
	private float mWidth;
	private float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mAlpha = 1;
	private int mColor = 0xFFFFFFFF;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mCullingEnabled;
	private int mZIndex;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity()
	{
	}

	public Entity(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	public Entity(float pX, float pY, float pWidth, float pHeight)
	{
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setPosition(float pX, float pY)
	{
		mX = pX;
		mY = pY;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public float getScaleX()
	{
		return mScaleX;
	}

	public float getScaleY()
	{
		return mScaleY;
	}

	public void setScale(float pScale)
	{
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY)
	{
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getRotation()
	{
		return mRotation;
	}

	public void setRotation(float pRotation)
	{
		mRotation = pRotation;
	}

	public void setAlpha(float pAlpha)
	{
		mAlpha = pAlpha;
	}

	// An android.graphics.Color value
	public void setColor(int pColor)
	{
		mColor = pColor;
	}

	public boolean isVisible()
	{
		return mVisible;
	}

	public void setVisible(boolean pVisible)
	{
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate)
	{
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setCullingEnabled(boolean pCullingEnabled)
	{
		mCullingEnabled = pCullingEnabled;
	}

	public int getZIndex()
	{
		return mZIndex;
	}

	public void setZIndex(int pZIndex)
	{
		mZIndex = pZIndex;
	}

	public Object getUserData()
	{
		return mUserData;
	}

	public void setUserData(Object pUserData)
	{
		mUserData = pUserData;
	}

	// Nothing to free without OpenGL
	public void dispose()
	{
	}

	//---------------------------------------------
	// TREE
	//---------------------------------------------

	public IEntity getParent()
	{
		return mParent;
	}

	public void setParent(IEntity pParent)
	{
		mParent = pParent;
	}

	public int getChildCount()
	{
		return mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex)
	{
		return mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity)
	{
		if (pEntity.getParent() != null)
		{
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity)
	{
		if (!mChildren.remove(pEntity))
		{
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf()
	{
		return mParent != null && mParent.detachChild(this);
	}

	// Stable: children with equal z-index keep their order
	public void sortChildren()
	{
		Collections.sort(mChildren, new Comparator<IEntity>()
		{
			@Override
			public int compare(IEntity pA, IEntity pB)
			{
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	public float[] getSceneCenterCoordinates()
	{
		if (mParent == null)
		{
			return new float[] { getX(), getY() };
		}
		// Parent scale and rotation are ignored here, so only positions add up; AndEngine applies
		// the parent's full transformation.
		float[] parent = mParent.getSceneCenterCoordinates();
		return new float[] { parent[0] - mParent.getWidth() / 2 + getX(), parent[1] - mParent.getHeight() / 2 + getY() };
	}

	// Axis-aligned boxes (size x scale around the centres, in scene units) overlap
	public boolean collidesWith(IEntity pOther)
	{
		// Rotation is ignored in this box test; AndEngine's shapes test their transformed corners,
		// so rotated shapes can give a different result.
		float w = getWidth() * getScaleX(), h = getHeight() * getScaleY();
		float otherW = pOther.getWidth() * pOther.getScaleX(), otherH = pOther.getHeight() * pOther.getScaleY();
		if (w == 0 || h == 0 || otherW == 0 || otherH == 0)
		{
			return false;
		}
		float[] a = getSceneCenterCoordinates();
		float[] b = pOther.getSceneCenterCoordinates();
		return Math.abs(a[0] - b[0]) * 2 < w + otherW && Math.abs(a[1] - b[1]) * 2 < h + otherH;
	}

	//---------------------------------------------
	// UPDATE
	//---------------------------------------------

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler)
	{
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers()
	{
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier)
	{
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers()
	{
		mEntityModifiers.clear();
	}

	public void onUpdate(float pSecondsElapsed)
	{
		if (!mIgnoreUpdate)
		{
			onManagedUpdate(pSecondsElapsed);
		}
	}

	// Walks copies: handlers and children may change while a frame runs
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers))
		{
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished())
			{
				mEntityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
		{
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntity child : new ArrayList<IEntity>(mChildren))
		{
			// Skips children detached earlier in this frame
			if (child.getParent() == this)
			{
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	//---------------------------------------------
	// DRAW (nothing is drawn)
	//---------------------------------------------

	public void onDraw(GLState pGLState, Camera pCamera)
	{
		onManagedDraw(pGLState, pCamera);
	}

	protected void preDraw(GLState pGLState, Camera pCamera)
	{
	}

	protected void onManagedDraw(GLState pGLState, Camera pCamera)
	{
		preDraw(pGLState, pCamera);
	}
}
