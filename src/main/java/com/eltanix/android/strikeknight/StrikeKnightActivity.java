/*
 * Main game activity that sets up its addons in two stages. onCreate registers the audio addon, a
 * conversion tracker, Google Analytics when an id is configured, and an interstitial addon that is
 * given the startup interstitial. onGameReady later adds a banner addon with main-menu and
 * gameplay banners and registers a gameplay interstitial on the same interstitial addon. Every ad
 * zone id is read from BFSThirdPartyRegistry under "advertisement.value", keyed by the build's
 * "ad-provider" parameter and the ad's tag. A missing or empty id skips that ad. The checks in
 * onGameReady keep repeated calls from registering the same banner addon or interstitial twice.
 */
package com.eltanix.android.strikeknight;

import android.content.Intent;
import android.os.Bundle;

import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSActivityAddon;
import com.eltanix.android.engine.app.BFSRuntimeStore;
import com.eltanix.android.engine.app.activity.BFSAdSupportedActivity;
import com.eltanix.android.engine.app.addons.BFSBannerAdActivityAddon;
import com.eltanix.android.engine.app.addons.BFSInterstitialAdActivityAddon;
import com.eltanix.android.engine.bridge.BFSThirdPartyRegistry;
import com.eltanix.android.fmod.BFSFMODAddon;
import com.eltanix.android.googleanalytics.BFSGoogleAnalyticsActivityAddon;
import com.eltanix.android.mopub.BFSMoPubBannerAdAddon;
import com.eltanix.android.mopub.BFSMoPubConversionTrackerAddon;
import com.eltanix.android.mopub.BFSMoPubInterstitialAdAddon;

public class StrikeKnightActivity extends BFSAdSupportedActivity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	BFSDebug.i(StrikeKnightApplication.LOG_TAG, "StrikeKnightActivity.onCreate()");
    	
        super.onCreate(savedInstanceState);
        
        registerAddon(new BFSFMODAddon(this));
        registerAddon(new BFSMoPubConversionTrackerAddon(this));
        
        // Initialize Analytics
		String googleanalytics = BFSThirdPartyRegistry.getInstance().query("analytics.value", "google");
		// Analytics is added only when the registry holds a non-empty id under
		// "analytics.value"/"google".
		if(googleanalytics != null && googleanalytics.length() > 0)	
        {
			registerAddon(new BFSGoogleAnalyticsActivityAddon(this, googleanalytics));
        }
        
        // Prepare interstitial ads
        if(!areAdsDisabled())
        {
        	BFSMoPubInterstitialAdAddon intAddon = new BFSMoPubInterstitialAdAddon(this, true);
        	registerAddon(intAddon);
        
        	StrikeKnightApplication app = (StrikeKnightApplication)BFSRuntimeStore.getMainApplicationInstance();
        	// The cast expects the running application to be a StrikeKnightApplication. Its
        	// "ad-provider" parameter selects which provider's zone ids are read.
        	String startupZoneId = BFSThirdPartyRegistry.getInstance().query("advertisement.value", app.getBuildConfigurationParameter("ad-provider"), "startup_interstitial");
        	if(startupZoneId != null && startupZoneId.length() > 0)
        	{
        		intAddon.registerAd("startup_interstitial", startupZoneId, BFSInterstitialAdActivityAddon.InterstitialType.StartupInterstitial);
        		// The startup interstitial is registered and prepared here at creation, whereas
        		// the gameplay interstitial waits for onGameReady.
        		intAddon.prepareAdWithTag("startup_interstitial");
        	}
        }
    }
    
    @Override
	protected int[] getSplashScreenResources()
	{
		return new int[] { R.drawable.bfs };
	}
	
    @Override
	protected int getSplashScreenDelayInMillis()
	{
		// Splash screen delay of 3000 ms, that is 3 seconds.
		return 3000;
	}
	
	@Override
	protected boolean useDepthBuffer()
	{
		return true;
	}
	
	@Override
	protected boolean useOpenGLESv2()
	{
		return false;
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onGameReady()
    {
    	super.onGameReady();
    	
    	if(!areAdsDisabled())
        {
    		StrikeKnightApplication app = (StrikeKnightApplication)BFSRuntimeStore.getMainApplicationInstance();
    		
    		// Looking up the addon by name prevents a second banner addon from being created if
    		// onGameReady runs more than once.
    		if(getAddonByName("BFSMoPubBannerAdAddon") == null)
    		{
    	        // Create Banners Ads
    	        BFSMoPubBannerAdAddon bannerAddon = new BFSMoPubBannerAdAddon(this, getMainLayout(), false);
    	        
    	        registerAddon(bannerAddon);
    	        
    	        // Prepare Main Menu Banner Ad
    	        String menuZoneId = BFSThirdPartyRegistry.getInstance().query("advertisement.value", app.getBuildConfigurationParameter("ad-provider"),"main_menu");
            	if(menuZoneId != null && menuZoneId.length() > 0)
            	{
            		bannerAddon.registerAd("main_menu", menuZoneId, BFSBannerAdActivityAddon.BannerPosition.BannerPositionBottom);
            		bannerAddon.prepareAdWithTag("main_menu");
            		// Only the main-menu banner is shown at once. The gameplay banner is just
            		// prepared and can be shown later through
            		// BridgeDelegate.showAdForTag("gameplay").
            		bannerAddon.showAdWithTag("main_menu");
            	}
            	
            	// Prepare Gameplay Banner Ad
            	String gameplayZoneId = BFSThirdPartyRegistry.getInstance().query("advertisement.value", app.getBuildConfigurationParameter("ad-provider"),	"gameplay");
            	if(gameplayZoneId != null && gameplayZoneId.length() > 0)	
            	{
            		bannerAddon.registerAd("gameplay", gameplayZoneId, BFSBannerAdActivityAddon.BannerPosition.BannerPositionTop);
            		bannerAddon.prepareAdWithTag("gameplay");
            	}
    		}
    		
    		// Prepare interstitial ads
    		BFSMoPubInterstitialAdAddon intAddon = (BFSMoPubInterstitialAdAddon)getFirstAddonWithType(BFSActivityAddon.AddonType.InterstitialAds);
    		if(intAddon != null)
    		{
    			// After the first successful registration this check turns later onGameReady calls
    			// into no-ops for this ad.
    			if(!intAddon.isAdRegisteredWithTag("gameplay_interstitial"))
            	{
    				String gameplayIntZoneId = BFSThirdPartyRegistry.getInstance().query("advertisement.value", app.getBuildConfigurationParameter("ad-provider"),	"gameplay_interstitial");
                	if(gameplayIntZoneId != null && gameplayIntZoneId.length() > 0)
                	{
                		intAddon.registerAd("gameplay_interstitial", gameplayIntZoneId, BFSInterstitialAdActivityAddon.InterstitialType.GameplayInterstitial);
                		intAddon.prepareAdWithTag("gameplay_interstitial");
                	}
            	}
    		}
        }
    }
    
    @Override
    public boolean areAdsDisabled()
    {
    	// Returning false means every ad branch in onCreate and onGameReady runs.
    	return false;
    }
}
