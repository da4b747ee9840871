/*
 * Checks that each game start advances the stored background number through five values, wrapping
 * from 5 to 1. The number lives in the wingshotbackground preferences under the key background and
 * is read as 1 before any game.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrorix.wingshot.object.Player;
import com.alrorix.wingshot.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackgroundTest
{
	@Test
	public void eachGameStartTakesTheNextBackground()
	{
		launch();
		SharedPreferences prefs = activity.getSharedPreferences("wingshotbackground", Context.MODE_PRIVATE);
		assertEquals(1, prefs.getInt("background", 1));
		playPlane1();
		int[] expected = { 2, 3, 4, 5, 1, 2 };
		for (int i = 0; i < expected.length; i++)
		{
			if (i > 0)
			{
				// Each later round starts the run and pushes the player's body past the left edge
				// to end it, dividing pixel values by 32 to get physics units. It then taps the
				// game-over window's replay button.
				tap(400, 240);
				((Player) children("player").get(0)).body.setTransform(-10 / 32f, 240 / 32f, 0);
				idle(100);
				tap(330, 90);
				idle(300);
			}
			assertTrue(scene() instanceof GameScene);
			assertEquals(expected[i], prefs.getInt("background", 1));
		}
	}
}
