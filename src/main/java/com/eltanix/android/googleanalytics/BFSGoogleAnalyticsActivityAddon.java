/*
 * Analytics addon that gets a Google Analytics tracker for the given id at construction and sends
 * a screen view named after the host activity's simple class name on each resume.
 */
package com.eltanix.android.googleanalytics;

import android.app.Activity;

import com.eltanix.android.engine.app.BFSActivityAddon;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class BFSGoogleAnalyticsActivityAddon extends BFSActivityAddon
{
	private final Tracker tracker;
	
	public BFSGoogleAnalyticsActivityAddon(Activity activity, String trackingId)
	{
		super(activity, AddonType.Analytics);
		tracker = GoogleAnalytics.getInstance(activity).getTracker(trackingId);
	}
	
	@Override
	public void onResume()
	{
		// Sent on every resume, so coming back from the background counts as another view.
		tracker.sendView(activity.getClass().getSimpleName());
	}
}
