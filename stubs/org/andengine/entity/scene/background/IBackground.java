// Stand-in for AndEngine's IBackground (nothing is drawn): updated by its scene every frame.
package org.andengine.entity.scene.background;

public interface IBackground
{
	void onUpdate(float pSecondsElapsed);
}
