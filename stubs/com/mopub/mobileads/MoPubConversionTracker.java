// Stand-in for the MoPub SDK's conversion tracker (an ad service, not rebuilt): it logs the app's open.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker
{
	public void reportAppOpen(Context context)
	{
		Log.i("MoPub", "app open: " + context.getPackageName());
	}
}
