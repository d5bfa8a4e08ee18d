/*
 * MoPub banner addon: one MoPubView per tag, created on the first prepare, added hidden to the
 * given layout at the top or bottom edge, and loaded on every prepare. Visibility and pause
 * requests act on the existing view and do nothing for a tag never prepared.
 */
package com.eltanix.android.mopub;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltanix.android.engine.app.addons.BFSBannerAdActivityAddon;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

public class BFSMoPubBannerAdAddon extends BFSBannerAdActivityAddon
{
	private final ViewGroup layout;
	private final boolean autoRefresh;
	private final HashMap<String, MoPubView> views = new HashMap<String, MoPubView>();
	
	public BFSMoPubBannerAdAddon(Activity activity, ViewGroup layout, boolean autoRefresh)
	{
		super(activity);
		this.layout = layout;
		this.autoRefresh = autoRefresh;
	}
	
	@Override
	protected void prepareAd(String tag, String zoneId, BannerPosition position)
	{
		MoPubView view = views.get(tag);
		if(view == null)
		{
			view = new MoPubView(activity);
			view.setAdUnitId(zoneId);
			view.setAutorefreshEnabled(autoRefresh);
			view.setVisibility(View.GONE);
			int gravity = position == BannerPosition.BannerPositionTop ? Gravity.TOP : Gravity.BOTTOM;
			// Full width and natural height; the gravity places the banner at the edge only when
			// layout is a FrameLayout.
			layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
			views.put(tag, view);
		}
		// The view is reused, so a second prepare reloads it instead of stacking another banner.
		view.loadAd();
	}
	
	@Override
	protected void setAdVisible(String tag, boolean visible)
	{
		MoPubView view = views.get(tag);
		if(view != null)
		{
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	protected void setAdPaused(String tag, boolean paused)
	{
		MoPubView view = views.get(tag);
		if(view != null)
		{
			// Pausing always turns refresh off, and resuming restores it only if it was enabled at
			// construction; with autoRefresh false it stays off either way.
			view.setAutorefreshEnabled(!paused && autoRefresh);
		}
	}
}
