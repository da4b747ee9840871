/*
 * Drives LevelCompleteWindow directly. The first handleAchievements call sits on each threshold
 * and unlocks nothing. The second, with every count one higher, unlocks the 50-point, one-enemy
 * and five-power-up achievements in that order. Then a score equal to the stored best of 40 leaves
 * the best unchanged and still submits 40.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;

import com.alrorix.wingshot.extras.LevelCompleteWindow;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameOverRulesTest
{
	@Test
	public void scoreAndPowerUpThresholdsAreStrictKillsCountFromOneAndATieKeepsTheBest()
	{
		// Tapping menu item 1 first signs in to the games client, so the unlocks and the score
		// below are sent and logged under GamesClient.
		launch();
		tapItem(1);
		idle(100);
		playPlane1();
		LevelCompleteWindow window = new LevelCompleteWindow(rm().vbom, rm(), rm().camera, activity);

		ShadowLog.clear();
		window.handleAchievements(50, activity, 5, 0);
		assertEquals(new ArrayList<String>(), games());
		window.handleAchievements(51, activity, 6, 1);
		assertEquals(Arrays.asList("unlockAchievement achievement-reach-50-points", "unlockAchievement achievement-shoot-1-enemy",
				"unlockAchievement achievement-collect-5-powerups"), games());

		rm().sharedpreferences.edit().putInt("bestscored", 40).commit();
		ShadowLog.clear();
		window.display(scene(), 40, rm().camera, activity, 0, 0);
		assertEquals(40, rm().sharedpreferences.getInt("bestscored", 0));
		assertEquals(Arrays.asList("submitScore leaderboard-placeholder 40"), games());
	}
}
