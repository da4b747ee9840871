// Stand-in for AndEngine's Debug: logs errors with android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public final class Debug
{
	private Debug()
	{
	}

	public static void e(Throwable pThrowable)
	{
		Log.e("AndEngine", String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
