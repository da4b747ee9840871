package com.alrorix.wingshot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alrorix.wingshot.manager.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: Android launches GameActivity; here Robolectric hosts it. Runs the engine's frames past the
 * 2-second splash and prints which scene is showing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start
{
	@Test
	public void start()
	{
		// setup runs the activity lifecycle; frames then run on the main looper.
		Robolectric.buildActivity(GameActivity.class).setup();
		// 2500 ms clears the 2 s splash timer, so the menu shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		// Prints the current scene's class and type.
		System.out.println("Showing: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName()
				+ " (" + SceneManager.getInstance().getCurrentSceneType() + ")");
	}
}
