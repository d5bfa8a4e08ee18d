/*
 * Static holders shared across the engine. The application, main thread and handler are set in
 * BFSEngineApplication.onCreate; the activity and engine are set in BFSEngineActivity.onCreate and
 * reset to null in its onDestroy. Each getter returns whatever was last set, which is null before
 * any set and after a reset.
 */
package com.eltanix.android.engine.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

public class BFSRuntimeStore
{
	private static Application mainApplication;
	private static Activity mainActivity;
	private static BFSEngine engine;
	private static Thread mainThread;
	private static Handler mainHandler;
	
	public static Application getMainApplicationInstance()
	{
		return mainApplication;
	}
	
	public static void setMainApplicationInstance(Application application)
	{
		mainApplication = application;
	}
	
	public static Activity getMainActivityInstance()
	{
		return mainActivity;
	}
	
	public static void setMainActivityInstance(Activity activity)
	{
		mainActivity = activity;
	}
	
	public static BFSEngine getEngineInstance()
	{
		return engine;
	}
	
	public static void setEngineInstance(BFSEngine instance)
	{
		engine = instance;
	}
	
	public static Thread getMainThreadInstance()
	{
		return mainThread;
	}
	
	public static void setMainThreadInstance(Thread thread)
	{
		mainThread = thread;
	}
	
	public static Handler getMainHandlerInstance()
	{
		return mainHandler;
	}
	
	public static void setMainHandlerInstance(Handler handler)
	{
		mainHandler = handler;
	}
}
