/*
 * Plays whole runs and ends each by pushing the player off the left edge, then reads the game-over
 * window's numeric texts: score first, then best. It checks that a new best is stored and
 * submitted, and that the share button starts an ACTION_SEND intent containing the score. It also
 * checks that replay builds a fresh GameScene, that a lower score keeps the stored best, and that
 * an interstitial ad is logged only on runs 4 and 7.
 */
package com.alrorix.wingshot;

import static com.alrorix.wingshot.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrorix.wingshot.extras.LevelCompleteWindow;
import com.alrorix.wingshot.object.Player;
import com.alrorix.wingshot.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameOverTest
{
	/**
	 * Numbers of the runs on which an InterstitialAd log entry appeared; runs counts the runs
	 * ended so far.
	 */
	private final List<Integer> adRuns = new ArrayList<Integer>();
	private int runs;

	@Test
	public void gameOverWindowScoresAdsReplayAndShare()
	{
		launch();
		tapItem(1);
		idle(100);
		playPlane1();
		tap(400, 300);
		idle(2000);
		assertEquals(Arrays.asList("1", "1"), die());
		assertEquals(1, rm().sharedpreferences.getInt("bestscored", 0));
		assertEquals(Arrays.asList("submitScore leaderboard-placeholder 1"), games());

		tap(330, 220);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("achieved 1 "));

		// A seeded best of 76 beats the next run's score of 0. The window is expected to show 0
		// and 76, submit 76 and unlock the 50- and 75-point achievements from that best.
		rm().sharedpreferences.edit().putInt("bestscored", 76).commit();
		playAgain();
		assertEquals(Arrays.asList("0", "76"), die());
		assertEquals(Arrays.asList("submitScore leaderboard-placeholder 76", "unlockAchievement achievement-reach-50-points",
				"unlockAchievement achievement-reach-75-points"), games());
		// Replays until seven runs have ended, so the assertion below can see the whole ad
		// pattern.
		while (runs < 7)
		{
			playAgain();
			die();
		}
		assertEquals(76, rm().sharedpreferences.getInt("bestscored", 0));
		assertEquals(Arrays.asList(4, 7), adRuns);
	}

	private void playAgain()
	{
		Scene old = scene();
		tap(330, 90);
		idle(300);
		assertTrue(scene() instanceof GameScene && scene() != old);
		tap(400, 300);
	}

	// Moves the player past the left edge; returns the window's score and best texts
	private List<String> die()
	{
		ShadowLog.clear();
		runs++;
		Player player = (Player) children("player").get(0);
		// An x of -1 physics unit is 32 pixels left of the level start, far enough to end the run.
		player.body.setTransform(-1, player.getY() / 32f, 0);
		idle(100);
		if (!ShadowLog.getLogsForTag("InterstitialAd").isEmpty())
		{
			adRuns.add(runs);
		}
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene().getChildCount(); i++)
		{
			IEntity window = scene().getChildByIndex(i);
			// Only children of a LevelCompleteWindow are scanned, and only all-digit texts are
			// kept, so labels drop out and the list is score then best.
			for (int j = 0; window instanceof LevelCompleteWindow && j < window.getChildCount(); j++)
			{
				String text = window.getChildByIndex(j) instanceof Text ? ((Text) window.getChildByIndex(j)).getText().toString() : "";
				if (text.matches("\\d+"))
				{
					texts.add(text);
				}
			}
		}
		return texts;
	}
}
