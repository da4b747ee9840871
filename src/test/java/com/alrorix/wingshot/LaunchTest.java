/*
 * Follows the launch without GameDriver's longer wait. At 1.5 s the splash is still showing. By
 * 2.5 s the menu has replaced it, menu music is playing and the splash texture region has been
 * released to null.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import com.alrorix.wingshot.manager.SceneManager;
import com.alrorix.wingshot.scene.MainMenuScene;
import com.alrorix.wingshot.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LaunchTest
{
	@Test
	public void splashThenMenuWithMusic()
	{
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// 1.5 s is before the 2-second splash timer fires.
		idle(1500);
		assertTrue(scene() instanceof SplashScene);
		idle(1000);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurrentSceneType());
		assertTrue(rm().menuSound.isPlaying());
		assertNull(rm().splash_region);
	}
}
