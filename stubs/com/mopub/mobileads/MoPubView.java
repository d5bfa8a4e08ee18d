// Stand-in for the MoPub SDK's banner view (an ad service, not rebuilt): an ad loads as a solid-coloured placeholder with the word "Ad".
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout
{
	private String adUnitId;
	private boolean autorefreshEnabled;
	
	public MoPubView(Context context)
	{
		super(context);
	}
	
	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}
	
	public void setAutorefreshEnabled(boolean enabled)
	{
		autorefreshEnabled = enabled;
	}
	
	public void loadAd()
	{
		TextView ad = new TextView(getContext());
		ad.setText("Ad");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(0x20, 0x50, 0xB0));
		ad.setGravity(Gravity.CENTER);
		ad.setHeight((int)(50 * getResources().getDisplayMetrics().density));
		removeAllViews();
		addView(ad);
	}
}
