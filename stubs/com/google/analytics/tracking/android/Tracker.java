// Stand-in for the Google Analytics SDK's tracker (an analytics service, not rebuilt): it logs each screen view.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker
{
	private final String trackingId;
	
	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}
	
	public void sendView(String screenName)
	{
		Log.i("GoogleAnalytics", trackingId + " view: " + screenName);
	}
}
