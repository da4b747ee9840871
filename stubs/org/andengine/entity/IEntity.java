// Stand-in for AndEngine's IEntity: the members the game and the other stand-ins call on any entity.
package org.andengine.entity;

public interface IEntity
{
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	void setVisible(boolean pVisible);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	int getZIndex();

	Object getUserData();

	void setUserData(Object pUserData);

	IEntity getParent();

	void setParent(IEntity pParent);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void clearEntityModifiers();

	void clearUpdateHandlers();

	// Centre in the coordinates of the root of the entity tree (the scene)
	float[] getSceneCenterCoordinates();

	boolean collidesWith(IEntity pOther);

	void onUpdate(float pSecondsElapsed);
}
