// Stand-in for Play Games' GamesClient: a connected state; connect() succeeds, scores and achievements are only logged.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GamesClient
{
	private boolean mConnected;

	public GamesClient(Context pContext)
	{
	}

	/**
	 * In this stub the client connects at once; the real client connects asynchronously and
	 * reports through callbacks.
	 */
	public void connect()
	{
		mConnected = true;
	}

	public boolean isConnected()
	{
		return mConnected;
	}

	public Intent getLeaderboardIntent(String pLeaderboardId)
	{
		return new Intent("com.alrorix.wingshot.stub.SHOW_LEADERBOARD").putExtra("leaderboard_id", pLeaderboardId);
	}

	public Intent getAchievementsIntent()
	{
		return new Intent("com.alrorix.wingshot.stub.SHOW_ACHIEVEMENTS");
	}

	public void submitScore(String pLeaderboardId, long pScore)
	{
		checkConnected();
		Log.i("GamesClient", "submitScore " + pLeaderboardId + " " + pScore);
	}

	public void unlockAchievement(String pAchievementId)
	{
		checkConnected();
		Log.i("GamesClient", "unlockAchievement " + pAchievementId);
	}

	private void checkConnected()
	{
		if (!mConnected)
		{
			throw new IllegalStateException("GamesClient is not connected");
		}
	}
}
