/*
 * Static logging helpers that pass a tag and message straight to Android's Log at info, warning
 * and error level.
 */
package com.eltanix.android.debug;

import android.util.Log;

public class BFSDebug
{
	public static void i(String tag, String message)
	{
		Log.i(tag, message);
	}
	
	public static void w(String tag, String message)
	{
		Log.w(tag, message);
	}
	
	public static void e(String tag, String message)
	{
		Log.e(tag, message);
	}
}
