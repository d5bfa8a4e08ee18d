// Stand-in for the MoPub SDK's interstitial (an ad service, not rebuilt): it loads at once on the main looper,
// failing without an ad unit id, and shows as a full-screen dialog titled "Ad" on solid black, with a "Close" button.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

public class MoPubInterstitial
{
	public interface InterstitialAdListener
	{
		void onInterstitialLoaded(MoPubInterstitial interstitial);
		
		void onInterstitialFailed(MoPubInterstitial interstitial);
		
		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}
	
	private final Activity activity;
	private final String adUnitId;
	private InterstitialAdListener listener;
	private boolean ready;
	
	public MoPubInterstitial(Activity activity, String adUnitId)
	{
		this.activity = activity;
		this.adUnitId = adUnitId;
	}
	
	public void setInterstitialAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}
	
	public void load()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				ready = adUnitId != null && adUnitId.length() > 0;
				if(ready)
				{
					listener.onInterstitialLoaded(MoPubInterstitial.this);
				}
				else
				{
					listener.onInterstitialFailed(MoPubInterstitial.this);
				}
			}
		});
	}
	
	public boolean isReady()
	{
		return ready;
	}
	
	public void show()
	{
		ready = false;
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black);
		dialog.setTitle("Ad");
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			public void onDismiss(DialogInterface d)
			{
				listener.onInterstitialDismissed(MoPubInterstitial.this);
			}
		});
		dialog.setContentView(close);
		dialog.show();
	}
}
