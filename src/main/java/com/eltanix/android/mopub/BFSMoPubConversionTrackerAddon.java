/*
 * Conversion-tracking addon that reports an app open to MoPub once, when constructed, and adds no
 * lifecycle behavior.
 */
package com.eltanix.android.mopub;

import android.app.Activity;

import com.eltanix.android.engine.app.BFSActivityAddon;
import com.mopub.mobileads.MoPubConversionTracker;

public class BFSMoPubConversionTrackerAddon extends BFSActivityAddon
{
	public BFSMoPubConversionTrackerAddon(Activity activity)
	{
		super(activity, AddonType.ConversionTracking);
		new MoPubConversionTracker().reportAppOpen(activity);
	}
}
