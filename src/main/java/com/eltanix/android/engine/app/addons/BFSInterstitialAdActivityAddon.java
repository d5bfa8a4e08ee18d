/*
 * Tag-keyed interstitial ad registry that runs loading, showing and result reporting, leaving the
 * ad network to subclasses. Subclasses call onAdLoaded, onAdClosed and onAdFailed from their
 * network callbacks; closed and failed results are posted to the shared notification center with
 * this addon as sender and the tag as user data. Showing a tag that is unregistered or not loaded
 * yet counts as a failure.
 */
package com.eltanix.android.engine.app.addons;

import android.app.Activity;

import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSActivityAddon;
import com.eltanix.android.engine.app.notification.BFSNotificationCenter;

import java.util.HashMap;
import java.util.HashSet;

public abstract class BFSInterstitialAdActivityAddon extends BFSActivityAddon
{
	public enum InterstitialType
	{
		StartupInterstitial,
		GameplayInterstitial
	}
	
	private final HashMap<String, String> zoneIds = new HashMap<String, String>();
	// Startup ads not yet loaded: each is shown on its first load only, a reload waits to be shown by tag.
	private final HashSet<String> startupTags = new HashSet<String>();
	
	public BFSInterstitialAdActivityAddon(Activity activity)
	{
		super(activity, AddonType.InterstitialAds);
	}
	
	protected abstract void loadAd(String tag, String zoneId);
	
	protected abstract boolean isAdLoaded(String tag);
	
	protected abstract void showAd(String tag);
	
	public void registerAd(String tag, String zoneId, InterstitialType type)
	{
		zoneIds.put(tag, zoneId);
		if(type == InterstitialType.StartupInterstitial)
		{
			startupTags.add(tag);
		}
	}
	
	public boolean isAdRegisteredWithTag(String tag)
	{
		return zoneIds.containsKey(tag);
	}
	
	/**
	 * An unknown tag only logs here; unlike showAdWithTag it posts no failure notification.
	 */
	public void prepareAdWithTag(String tag)
	{
		if(isAdRegisteredWithTag(tag))
		{
			loadAd(tag, zoneIds.get(tag));
		}
		else
		{
			BFSDebug.w(getName(), "No interstitial ad registered with tag " + tag);
		}
	}
	
	public boolean isAdWithTagPrecached(String tag)
	{
		return isAdRegisteredWithTag(tag) && isAdLoaded(tag);
	}
	
	/**
	 * Falls back to onAdFailed rather than ignoring the call, so a caller waiting for a
	 * closed-or-failed notification still gets one.
	 */
	public void showAdWithTag(String tag)
	{
		if(isAdWithTagPrecached(tag))
		{
			showAd(tag);
		}
		else
		{
			onAdFailed(tag);
		}
	}
	
	protected void onAdLoaded(String tag)
	{
		// HashSet.remove returns true only the first time, which limits the automatic show to a
		// single load per startup tag.
		if(startupTags.remove(tag))
		{
			showAdWithTag(tag);
		}
	}
	
	protected void onAdClosed(String tag)
	{
		// Subscribers listen for this exact name; user data is the tag.
		BFSNotificationCenter.getInstance().post("d6de37f920ccbf0ab8b5bfc459e3055ed93747e0", this, tag);
	}
	
	protected void onAdFailed(String tag)
	{
		BFSDebug.w(getName(), "Interstitial ad with tag " + tag + " failed");
		BFSNotificationCenter.getInstance().post("ec3ca73d41b1a05c47193ea0ff646fbb26d1761e", this, tag);
	}
}
