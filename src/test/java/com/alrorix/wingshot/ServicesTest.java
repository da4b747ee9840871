/*
 * Checks the menu's Play Games items. The first tap on item 1 only signs in. A second tap opens
 * the leaderboard with request code 5001 and the leaderboard_id string as its extra. Item 3 opens
 * achievements with request code 159.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ServicesTest
{
	@Test
	public void leaderboardSignsInThenOpensScreens()
	{
		launch();
		tapItem(1);
		idle(100);
		assertTrue(rm().gh.isSignedIn());
		// Signing in starts no screen, so nothing has been started for a result yet.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		GamesClient client = rm().gh.getGamesClient();
		tapItem(1);
		idle(100);
		IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, leaderboard.requestCode);
		// filterEquals ignores extras, so the leaderboard ID extra is checked separately below.
		assertTrue(client.getLeaderboardIntent("").filterEquals(leaderboard.intent));
		assertEquals(activity.getString(R.string.leaderboard_id), leaderboard.intent.getStringExtra("leaderboard_id"));

		tapItem(3);
		idle(100);
		IntentForResult achievements = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(159, achievements.requestCode);
		assertTrue(client.getAchievementsIntent().filterEquals(achievements.intent));
	}
}
