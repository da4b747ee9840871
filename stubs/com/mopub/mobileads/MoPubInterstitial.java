// Stand-in for MoPub's MoPubInterstitial: load makes it ready and reports it, show logs and unreadies it.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial
{
	public interface MoPubInterstitialListener
	{
		void OnInterstitialLoaded();

		void OnInterstitialFailed();
	}

	private final String mAdUnitId;
	private MoPubInterstitialListener mListener;
	private boolean mReady;

	public MoPubInterstitial(Activity pActivity, String pAdUnitId)
	{
		mAdUnitId = pAdUnitId;
	}

	public void setListener(MoPubInterstitialListener pListener)
	{
		mListener = pListener;
	}

	/**
	 * In this stub the ad is ready and reported at once; real MoPub loads over the network later
	 * and may fail.
	 */
	public void load()
	{
		mReady = true;
		if (mListener != null)
		{
			mListener.OnInterstitialLoaded();
		}
	}

	public boolean isReady()
	{
		return mReady;
	}

	public void show()
	{
		Log.i("MoPubInterstitial", "Showed interstitial " + mAdUnitId);
		mReady = false;
	}
}
