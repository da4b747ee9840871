package com.alrorix.wingshot.base;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.GamesClient;

/**
 * Small wrapper around the Play Games client: sign-in, scores and achievements.
 */
public class GameHelper
{
	private GamesClient mGamesClient;

	public GameHelper(Activity activity)
	{
		mGamesClient = new GamesClient(activity);
	}

	public boolean isSignedIn()
	{
		// Signed in means the client is connected.
		return mGamesClient.isConnected();
	}

	public GamesClient getGamesClient()
	{
		return mGamesClient;
	}

	public void beginUserInitiatedSignIn(Activity activity)
	{
		// Sign-in is just a connect; isSignedIn reports the outcome.
		mGamesClient.connect();
	}

	// Does nothing when not signed in
	public void submitScore(int score, String leaderboardId, Context ct)
	{
		if (isSignedIn())
		{
			// Skipped silently while disconnected, so the score is not queued.
			mGamesClient.submitScore(leaderboardId, score);
		}
	}

	// Does nothing when not signed in
	public void unlockAchievement(String id, Context ct)
	{
		if (isSignedIn())
		{
			mGamesClient.unlockAchievement(id);
		}
	}
}
