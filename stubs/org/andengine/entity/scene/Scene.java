// Stand-in for AndEngine's Scene: root entity with a background, a child scene and a touch listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
	private Scene mChildScene;
	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene getChildScene()
	{
		return mChildScene;
	}

	public void setChildScene(Scene pChildScene)
	{
		mChildScene = pChildScene;
	}

	public void setBackground(IBackground pBackground)
	{
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(boolean pBackgroundEnabled)
	{
		mBackgroundEnabled = pBackgroundEnabled;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pTouchAreaBindingOnActionDownEnabled)
	{
		// This is only stored, since the stub has no touch areas to bind, unlike AndEngine's
		// Scene.
		mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener)
	{
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	// The event is in scene units; the child scene gets it first
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent))
		{
			return true;
		}
		return onOwnTouchEvent(pSceneTouchEvent);
	}

	// This scene's own handling of a touch not taken by its child scene
	protected boolean onOwnTouchEvent(TouchEvent pSceneTouchEvent)
	{
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if (mBackground != null)
		{
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null)
		{
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}
}
