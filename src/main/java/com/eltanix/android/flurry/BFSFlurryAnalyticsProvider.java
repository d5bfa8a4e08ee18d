/*
 * Analytics provider whose construction starts a Flurry session with the given key; the
 * application must already be stored in BFSRuntimeStore.
 */
package com.eltanix.android.flurry;

import com.eltanix.android.analytics.BFSAnalytics;
import com.eltanix.android.engine.app.BFSRuntimeStore;
import com.flurry.android.FlurryAgent;

public class BFSFlurryAnalyticsProvider implements BFSAnalytics.Provider
{
	public BFSFlurryAnalyticsProvider(String apiKey)
	{
		FlurryAgent.onStartSession(BFSRuntimeStore.getMainApplicationInstance(), apiKey);
	}
}
