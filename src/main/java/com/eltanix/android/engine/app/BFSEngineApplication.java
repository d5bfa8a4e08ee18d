/*
 * Application that, at process start and before any activity, records itself, the main thread and
 * a main-looper Handler in BFSRuntimeStore, and reads string values from the application meta-data
 * in the manifest.
 */
package com.eltanix.android.engine.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class BFSEngineApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		BFSRuntimeStore.setMainApplicationInstance(this);
		BFSRuntimeStore.setMainThreadInstance(Thread.currentThread());
		BFSRuntimeStore.setMainHandlerInstance(new Handler(Looper.getMainLooper()));
	}
	
	public String getBuildConfigurationParameter(String name)
	{
		try
		{
			// The package manager is queried on every call, so a value changed at runtime is seen
			// at once; a missing bundle, key or package gives null.
			Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString(name);
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
	
	public boolean checkBuildConfigurationParameter(String name, String value)
	{
		String parameter = getBuildConfigurationParameter(name);
		// An absent parameter matches nothing, not even a null value.
		return parameter != null && parameter.equals(value);
	}
}
