// Stand-in for AndEngine's MenuScene: a camera scene of menu items; a touch released on an item goes to the listener.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene
{
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(Camera pCamera)
	{
		super(pCamera);
	}

	public void addMenuItem(IMenuItem pMenuItem)
	{
		mMenuItems.add(pMenuItem);
		// No touch area is registered, unlike AndEngine, where addMenuItem also registers the item
		// as one; here touches reach items only through this scene's own hit test in
		// onOwnTouchEvent.
		attachChild(pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener)
	{
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	// One centred column, top to bottom in the order added, centred on the camera
	public void buildAnimations()
	{
		float totalHeight = 0;
		for (IMenuItem item : mMenuItems)
		{
			totalHeight += item.getHeight();
		}
		float top = mCamera.getHeight() / 2 + totalHeight / 2;
		for (IMenuItem item : mMenuItems)
		{
			item.setPosition(mCamera.getWidth() / 2, top - item.getHeight() / 2);
			top -= item.getHeight();
		}
	}

	@Override
	protected boolean onOwnTouchEvent(TouchEvent pSceneTouchEvent)
	{
		if (mOnMenuItemClickListener == null)
		{
			return super.onOwnTouchEvent(pSceneTouchEvent);
		}
		TouchEvent event = toCameraUnits(pSceneTouchEvent);
		// The item added last lies on top
		IMenuItem hit = null;
		float localX = 0, localY = 0;
		for (IMenuItem item : mMenuItems)
		{
			float[] center = item.getSceneCenterCoordinates();
			float halfWidth = item.getWidth() * item.getScaleX() / 2, halfHeight = item.getHeight() * item.getScaleY() / 2;
			if (Math.abs(event.getX() - center[0]) <= halfWidth && Math.abs(event.getY() - center[1]) <= halfHeight)
			{
				hit = item;
				localX = (event.getX() - center[0] + halfWidth) / item.getScaleX();
				localY = (event.getY() - center[1] + halfHeight) / item.getScaleY();
			}
		}
		int action = event.getAction();
		if (action == TouchEvent.ACTION_DOWN || action == TouchEvent.ACTION_MOVE)
		{
			if (hit != mSelectedMenuItem)
			{
				unselect();
				if (hit != null)
				{
					mSelectedMenuItem = hit;
					hit.onSelected();
				}
			}
			return hit != null;
		}
		boolean handled = action == TouchEvent.ACTION_UP && hit != null && mOnMenuItemClickListener.onMenuItemClicked(this, hit, localX, localY);
		unselect();
		return handled;
	}

	private void unselect()
	{
		if (mSelectedMenuItem != null)
		{
			mSelectedMenuItem.onUnselected();
			mSelectedMenuItem = null;
		}
	}

	public interface IOnMenuItemClickListener
	{
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
