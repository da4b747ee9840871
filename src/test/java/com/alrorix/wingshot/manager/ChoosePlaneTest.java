/*
 * Runs the app end to end under Robolectric through the GameDriver helpers. After launch, three
 * taps and waits, it checks that a loading scene leads to the game scene with plane 2 chosen, the
 * matching player texture and game music. It then checks that Back returns through a loading scene
 * to the main menu with the game music stopped.
 */
package com.alrorix.wingshot.manager;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.alrorix.wingshot.scene.GameScene;
import com.alrorix.wingshot.scene.LoadingScene;
import com.alrorix.wingshot.scene.MainMenuScene;

import java.lang.reflect.Field;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ChoosePlaneTest
{
	@Test
	public void chosenPlaneFliesThenBackToMenu() throws Exception
	{
		launch();
		tapItem(0);
		idle(300);
		tapItem(5000);
		tapItem(2);
		assertTrue(scene() instanceof LoadingScene);
		idle(300);
		assertTrue(scene() instanceof GameScene);
		assertEquals(SceneManager.SceneType.SCENE_GAME, SceneManager.getInstance().getCurrentSceneType());
		assertEquals(2, SceneManager.getInstance().selectedPlane);
		// Reads Sprite's private texture-region field by reflection, so the player sprite's region
		// can be compared by identity with rm().player_region.
		Field region = Sprite.class.getDeclaredField("mTextureRegion");
		region.setAccessible(true);
		assertSame(rm().player_region, region.get(children("player").get(0)));
		assertTrue(rm().gameSound.isPlaying());
		assertFalse(rm().menuSound.isPlaying());
		// Only a key-down is sent, and the next assertion expects the loading scene right away,
		// before any idle.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(scene() instanceof LoadingScene);
		idle(300);
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(rm().gameSound.isPlaying());
	}
}
