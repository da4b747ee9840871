// Stand-in for AndEngine's ScaleMenuItemDecorator: stands in the menu for the wrapped item (its ID, position, size and scale) and scales it while selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

/**
 * Only the members below forward to the wrapped item; other entity members,
 * getSceneCenterCoordinates among them, use this decorator's own state, unlike AndEngine's
 * decorator, which forwards them.
 */
public class ScaleMenuItemDecorator extends Entity implements IMenuItem
{
	private final IMenuItem mMenuItem;
	private final float mSelectedScale;
	private final float mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale)
	{
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		pMenuItem.setScale(pUnselectedScale);
	}

	@Override
	public int getID()
	{
		return mMenuItem.getID();
	}

	@Override
	public void onSelected()
	{
		mMenuItem.setScale(mSelectedScale);
		mMenuItem.onSelected();
	}

	@Override
	public void onUnselected()
	{
		mMenuItem.setScale(mUnselectedScale);
		mMenuItem.onUnselected();
	}

	@Override
	public float getX()
	{
		return mMenuItem.getX();
	}

	@Override
	public float getY()
	{
		return mMenuItem.getY();
	}

	@Override
	public void setPosition(float pX, float pY)
	{
		mMenuItem.setPosition(pX, pY);
	}

	@Override
	public float getWidth()
	{
		return mMenuItem.getWidth();
	}

	@Override
	public float getHeight()
	{
		return mMenuItem.getHeight();
	}

	@Override
	public float getScaleX()
	{
		return mMenuItem.getScaleX();
	}

	@Override
	public float getScaleY()
	{
		return mMenuItem.getScaleY();
	}

	@Override
	public void setScale(float pScale)
	{
		mMenuItem.setScale(pScale);
	}
}
