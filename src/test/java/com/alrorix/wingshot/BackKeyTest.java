/*
 * Checks where the back key goes. From plane selection it returns to the main menu. Pressed during
 * the loading scene, it is ignored and the game still opens. From the game it returns to the menu.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.alrorix.wingshot.scene.GameScene;
import com.alrorix.wingshot.scene.LoadingScene;
import com.alrorix.wingshot.scene.MainMenuScene;
import com.alrorix.wingshot.scene.PlayerSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BackKeyTest
{
	@Test
	public void backLeavesSelectAndGameButNotLoading()
	{
		launch();
		tapItem(0);
		idle(300);
		assertTrue(scene() instanceof PlayerSelectScene);
		back();
		assertTrue(scene() instanceof MainMenuScene);
		tapItem(0);
		idle(300);
		// Item 1 is plane 1 on the first selection page. The loading scene is checked before any
		// idle, so the back key below arrives while loading is still showing.
		tapItem(1);
		assertTrue(scene() instanceof LoadingScene);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(300);
		assertTrue(scene() instanceof GameScene);
		back();
		assertTrue(scene() instanceof MainMenuScene);
	}
}
