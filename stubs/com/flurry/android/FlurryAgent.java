// Stand-in for the Flurry analytics SDK (an analytics service, not rebuilt): it logs the session it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent
{
	public static void onStartSession(Context context, String apiKey)
	{
		Log.i("Flurry", "session started for " + context.getPackageName() + " with key " + apiKey);
	}
}
