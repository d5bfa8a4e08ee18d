/*
 * Tag-keyed banner ad registry that checks tags and leaves the ad network work to subclasses.
 * registerAd stores a zone id and a position per tag; the public calls check the tag, log a
 * warning for an unknown one, and hand known ones to prepareAd, setAdVisible or setAdPaused.
 * Registering a tag again overwrites its zone and position.
 */
package com.eltanix.android.engine.app.addons;

import android.app.Activity;

import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSActivityAddon;

import java.util.HashMap;

public abstract class BFSBannerAdActivityAddon extends BFSActivityAddon
{
	public enum BannerPosition
	{
		BannerPositionTop,
		BannerPositionBottom
	}
	
	/**
	 * Both maps always get the same keys from registerAd, so zoneIds alone decides whether a tag
	 * is registered.
	 */
	private final HashMap<String, String> zoneIds = new HashMap<String, String>();
	private final HashMap<String, BannerPosition> positions = new HashMap<String, BannerPosition>();
	
	public BFSBannerAdActivityAddon(Activity activity)
	{
		super(activity, AddonType.BannerAds);
	}
	
	protected abstract void prepareAd(String tag, String zoneId, BannerPosition position);
	
	protected abstract void setAdVisible(String tag, boolean visible);
	
	protected abstract void setAdPaused(String tag, boolean paused);
	
	public void registerAd(String tag, String zoneId, BannerPosition position)
	{
		zoneIds.put(tag, zoneId);
		positions.put(tag, position);
	}
	
	private boolean isAdRegisteredWithTag(String tag)
	{
		if(zoneIds.containsKey(tag))
		{
			return true;
		}
		// Logged under getName(), the concrete subclass name, so the warning shows which addon
		// rejected the tag.
		BFSDebug.w(getName(), "No banner ad registered with tag " + tag);
		return false;
	}
	
	public void prepareAdWithTag(String tag)
	{
		if(isAdRegisteredWithTag(tag))
		{
			prepareAd(tag, zoneIds.get(tag), positions.get(tag));
		}
	}
	
	public void showAdWithTag(String tag)
	{
		if(isAdRegisteredWithTag(tag))
		{
			setAdVisible(tag, true);
		}
	}
	
	public void hideAdWithTag(String tag)
	{
		if(isAdRegisteredWithTag(tag))
		{
			setAdVisible(tag, false);
		}
	}
	
	public void hideBannerAds()
	{
		// Iterates registered keys, so no check is needed; tags never prepared still reach
		// setAdVisible, which subclasses must accept.
		for(String tag : zoneIds.keySet())
		{
			setAdVisible(tag, false);
		}
	}
	
	public void pauseAdWithTag(String tag)
	{
		if(isAdRegisteredWithTag(tag))
		{
			setAdPaused(tag, true);
		}
	}
	
	public void resumeAdWithTag(String tag)
	{
		if(isAdRegisteredWithTag(tag))
		{
			setAdPaused(tag, false);
		}
	}
}
