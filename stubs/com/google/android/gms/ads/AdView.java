// Stand-in for Google Mobile Ads' AdView: a banner that is only constructed; it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView
{
	public AdView(Context pContext)
	{
	}
}
