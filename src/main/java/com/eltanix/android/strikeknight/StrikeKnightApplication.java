/*
 * Application class that loads the native fmodex and game libraries when the class is first
 * initialized. On create it initializes BFSThirdPartyRegistry from thirdparty.json, using a tablet
 * or phone profile. It also installs Flurry analytics when a key is configured. Android creates
 * the application before any activity, so the registry is ready before the activity queries it.
 * LOG_TAG is the log tag used throughout the package.
 */
package com.eltanix.android.strikeknight;

import com.eltanix.android.analytics.BFSAnalytics;
import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSEngineApplication;
import com.eltanix.android.engine.bridge.BFSThirdPartyRegistry;
import com.eltanix.android.engine.platform.BFSDeviceInfo;
import com.eltanix.android.flurry.BFSFlurryAnalyticsProvider;

public class StrikeKnightApplication extends BFSEngineApplication
{	
	public static final String LOG_TAG = "strikeknight";
	
	static
	{
		// Runs in the static initializer, before onCreate. If either library fails to load, the
		// error is thrown from class initialization.
		System.loadLibrary("fmodex");
		System.loadLibrary("game");
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		if(BFSDeviceInfo.isTabletDevice())
		{
			BFSDebug.i(LOG_TAG, "StrikeKnight -- loading tablet profile.");
			// Both device types read the same file; only the profile name differs.
			BFSThirdPartyRegistry.initialize("thirdparty.json", "android-tablet");
		}
		else
		{
			BFSDebug.i(LOG_TAG, "StrikeKnight -- loading phone profile.");
			BFSThirdPartyRegistry.initialize("thirdparty.json", "android-phone");
		}
			
		String flurryAPIKey = BFSThirdPartyRegistry.getInstance().query("analytics.value", "flurry");
		// A missing or empty Flurry key leaves the analytics provider unset.
		if(flurryAPIKey != null && flurryAPIKey.length() > 0)
		{
			BFSAnalytics.setProvider(new BFSFlurryAnalyticsProvider(flurryAPIKey));
		}
	}
}
