/*
 * Reports a tablet when the screen size class of the application's current configuration is large
 * or bigger, which takes in xlarge too.
 */
package com.eltanix.android.engine.platform;

import android.content.res.Configuration;

import com.eltanix.android.engine.app.BFSRuntimeStore;

public class BFSDeviceInfo
{
	public static boolean isTabletDevice()
	{
		int size = BFSRuntimeStore.getMainApplicationInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
