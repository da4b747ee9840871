// Stand-in for Google Mobile Ads' InterstitialAd: loadAd makes it loaded, show logs and unloads it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context pContext)
	{
	}

	public void setAdUnitId(String pAdUnitId)
	{
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pAdRequest)
	{
		// Loaded at once, not asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded()
	{
		return mLoaded;
	}

	public void show()
	{
		Log.i("InterstitialAd", "Showed interstitial " + mAdUnitId);
		mLoaded = false;
	}
}
