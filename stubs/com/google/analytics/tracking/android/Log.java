// Stand-in for Google Analytics v2's Log: writes to android.util.Log under its tag.
package com.google.analytics.tracking.android;

public class Log
{
	private static final String TAG = "GAV2";

	public static void d(String pMessage)
	{
		android.util.Log.d(TAG, String.valueOf(pMessage));
	}

	public static void v(String pMessage)
	{
		android.util.Log.v(TAG, String.valueOf(pMessage));
	}
}
