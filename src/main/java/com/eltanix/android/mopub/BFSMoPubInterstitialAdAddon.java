/*
 * MoPub interstitial addon: one MoPubInterstitial per tag, created on the first load with a
 * listener that sends loaded, failed and dismissed events to the base class callbacks. With
 * reloadAfterShow set, a dismissed ad starts loading again right after the closed notification, so
 * a later show can find it ready.
 */
package com.eltanix.android.mopub;

import android.app.Activity;

import com.eltanix.android.engine.app.addons.BFSInterstitialAdActivityAddon;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;

public class BFSMoPubInterstitialAdAddon extends BFSInterstitialAdActivityAddon
{
	private final boolean reloadAfterShow;
	private final HashMap<String, MoPubInterstitial> interstitials = new HashMap<String, MoPubInterstitial>();
	
	public BFSMoPubInterstitialAdAddon(Activity activity, boolean reloadAfterShow)
	{
		super(activity);
		this.reloadAfterShow = reloadAfterShow;
	}
	
	@Override
	protected void loadAd(final String tag, String zoneId)
	{
		MoPubInterstitial interstitial = interstitials.get(tag);
		if(interstitial == null)
		{
			interstitial = new MoPubInterstitial(activity, zoneId);
			interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener()
			{
				public void onInterstitialLoaded(MoPubInterstitial interstitial)
				{
					// The listener captures the tag, so the base class knows which registration
					// the event belongs to.
					onAdLoaded(tag);
				}
				
				public void onInterstitialFailed(MoPubInterstitial interstitial)
				{
					onAdFailed(tag);
				}
				
				public void onInterstitialDismissed(MoPubInterstitial interstitial)
				{
					onAdClosed(tag);
					if(reloadAfterShow)
					{
						interstitial.load();
					}
				}
			});
			interstitials.put(tag, interstitial);
		}
		// Runs on every prepare, including repeats for an interstitial that already exists.
		interstitial.load();
	}
	
	@Override
	protected boolean isAdLoaded(String tag)
	{
		MoPubInterstitial interstitial = interstitials.get(tag);
		return interstitial != null && interstitial.isReady();
	}
	
	@Override
	protected void showAd(String tag)
	{
		// Reached from showAdWithTag only after isAdLoaded found this tag's interstitial ready, so
		// the lookup is not null there.
		interstitials.get(tag).show();
	}
}
