// Stand-in for AndEngine's MusicFactory: opens the sound asset (missing -> IOException) and makes a silent Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory
{
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException
	{
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
