/*
 * Base for optional features hosted by an engine activity: each addon keeps its activity and a
 * fixed category, and gets lifecycle calls through empty onResume and onPause hooks that
 * subclasses override.
 */
package com.eltanix.android.engine.app;

import android.app.Activity;

public abstract class BFSActivityAddon
{
	public enum AddonType
	{
		Audio,
		Analytics,
		ConversionTracking,
		BannerAds,
		InterstitialAds
	}
	
	protected final Activity activity;
	private final AddonType type;
	
	public BFSActivityAddon(Activity activity, AddonType type)
	{
		this.activity = activity;
		this.type = type;
	}
	
	public AddonType getType()
	{
		return type;
	}
	
	/**
	 * Uses the runtime class, so each subclass is found by its own simple class name without
	 * overriding this.
	 */
	public String getName()
	{
		return getClass().getSimpleName();
	}
	
	public void onResume()
	{
	}
	
	public void onPause()
	{
	}
}
