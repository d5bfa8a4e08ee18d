// Stand-in for the Google Analytics SDK (an analytics service, not rebuilt): it hands out trackers that log.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics
{
	public static GoogleAnalytics getInstance(Context context)
	{
		return new GoogleAnalytics();
	}
	
	public Tracker getTracker(String trackingId)
	{
		return new Tracker(trackingId);
	}
}
