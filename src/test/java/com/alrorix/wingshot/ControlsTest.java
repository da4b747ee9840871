/*
 * Drives the on-screen buttons along the bottom row at y 75: x 75 moves up, x 175 moves down, x
 * 625 speeds up and x 725 fires. A tap at (750, 400) freezes the player until the next tap.
 * Finally it checks that collecting a double pickup makes one shot add two lasers.
 */
package com.alrorix.wingshot;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import com.alrorix.wingshot.object.Player;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ControlsTest
{
	private Player p;

	// Holds the button at (x, 75) for ms; returns how far the player moved in x and y
	private float[] hold(float x, int ms)
	{
		float x0 = p.getX(), y0 = p.getY();
		touch(ACTION_DOWN, x, 75);
		idle(ms);
		touch(ACTION_UP, x, 75);
		return new float[] { p.getX() - x0, p.getY() - y0 };
	}

	@Test
	public void buttonsSteerSpeedUpShootAndPause()
	{
		launch();
		playPlane1();
		p = (Player) children("player").get(0);
		tap(400, 300);
		idle(100);

		// Half a second on the up button moves the player about 112 units, roughly 224 per second.
		// The following idle shows movement stops as soon as the button is released.
		assertEquals(112, hold(75, 500)[1], 10);
		float y = p.getY();
		idle(300);
		assertEquals(y, p.getY(), 0.1);
		assertEquals(-112, hold(175, 500)[1], 10);

		// Cruising speed is about 160 per second, so 80 in half a second. Holding the speed button
		// doubles it to 160 per half second, and releasing it returns to cruise.
		float x = p.getX();
		idle(500);
		assertEquals(80, p.getX() - x, 8);
		assertEquals(160, hold(625, 500)[0], 8);
		x = p.getX();
		idle(500);
		assertEquals(80, p.getX() - x, 8);

		tap(725, 75);
		assertEquals(1, children("laser").size());

		tap(750, 400);
		idle(50);
		x = p.getX();
		idle(500);
		assertEquals(x, p.getX(), 0.1);
		tap(400, 300);
		idle(500);
		assertEquals(80, p.getX() - x, 8);

		// The hearts tile (HUD child 0) is cleared each frame, so hazards the test did not place
		// cannot end the run during the wait
		TiledSprite hearts = (TiledSprite) rm().camera.getHUD().getChildByIndex(0);
		touch(ACTION_DOWN, 625, 75);
		// Holds the speed button to cover ground faster until a double pickup appears, giving up
		// after 1500 frames of 16 ms.
		for (int i = 0; i < 1500 && children("double").isEmpty(); i++)
		{
			hearts.setCurrentTileIndex(0);
			idle(16);
		}
		touch(ACTION_UP, 625, 75);
		IEntity item = children("double").get(0);
		p.body.setTransform(item.getX() / 32f, item.getY() / 32f, 0);
		idle(100);
		int lasers = children("laser").size();
		tap(725, 75);
		// The shot after the pickup adds two lasers, where the first shot added one.
		assertEquals(lasers + 2, children("laser").size());
	}
}
