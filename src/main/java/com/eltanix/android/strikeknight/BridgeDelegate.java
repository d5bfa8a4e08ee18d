/*
 * Static entry points the engine calls to act on the current activity or application: finishing
 * it, signalling that the game is ready, showing interstitial and banner ads, opening the legal
 * and privacy screens, and showing the ratings dialog. Each method looks up the activity or
 * application through BFSRuntimeStore. Most of them then pass their UI work to runOnMainThread,
 * which runs it inline when already on the main thread and otherwise posts it to the main handler.
 * An interstitial request always ends with engine.onAsyncCallbackEvent for the caller's callbackId
 * and tag. That call comes straight away when no ad could be shown, or later when one of two
 * notifications arrives. The banner methods act on the first banner addon of the activity and do
 * nothing if there is none.
 */
package com.eltanix.android.strikeknight;

import android.content.Intent;

import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSActivityAddon;
import com.eltanix.android.engine.app.BFSEngine;
import com.eltanix.android.engine.app.BFSEngineActivity;
import com.eltanix.android.engine.app.BFSEngineApplication;
import com.eltanix.android.engine.app.BFSRuntimeStore;
import com.eltanix.android.engine.app.addons.BFSBannerAdActivityAddon;
import com.eltanix.android.engine.app.addons.BFSInterstitialAdActivityAddon;
import com.eltanix.android.engine.app.dialog.BFSRatingsDialog;
import com.eltanix.android.engine.app.notification.BFSNotificationCenter;
import com.eltanix.android.engine.app.notification.BFSNotificationSubscriber;
import com.eltanix.android.engine.bridge.BFSThirdPartyRegistry;
import com.eltanix.android.legal.BFSBackflipLegalActivity;
import com.eltanix.android.web.BFSWebViewActivity;

import java.util.ArrayList;

public class BridgeDelegate
{
	//*
	// Internal
	//*
	private static void runOnMainThread(Runnable runnable)
	{
		
		// Compares the calling thread with the main thread recorded in BFSRuntimeStore. On the
		// main thread the work finishes before the caller returns. From any other thread it is
		// only queued, and the caller returns before it runs.
		if(Thread.currentThread().equals(BFSRuntimeStore.getMainThreadInstance()))
		{
			runnable.run();
		}
		else
		{
			BFSRuntimeStore.getMainHandlerInstance().post(runnable);
		}
	}
	
	//*
	// Application/Activity
	//*
	public static void shouldExit()
	{
		// The activity is read on the calling thread and captured by the runnable. When it is null
		// nothing is scheduled and, unlike the ad methods, nothing is logged.
		final BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity != null)
		{
			runOnMainThread(new Runnable()
			{
				public void run()
				{
					activity.finish();
				}
			});
		}
	}
	
	public static void onGameReady()
	{
		final BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity != null)
		{
			runOnMainThread(new Runnable()
			{
				public void run()
				{
					activity.onGameReady();
				}
			});
		}
	}
	
	//*
	// BFSInterstitialAdActivityAddon
	//*
	private static boolean showNormalInterstitial(final String callbackId, final String tag)
	{
		// Stays false for a null activity, a missing interstitial addon or an ad that is not
		// precached. In those cases the caller sends the callback itself.
		boolean result = false;
		
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showNormalInterstitial(): Activity is null!");
		}
		else
		{
			// Only the first addon of the interstitial type is used, and the cast expects it to be
			// a BFSInterstitialAdActivityAddon.
			BFSInterstitialAdActivityAddon intAddon = (BFSInterstitialAdActivityAddon)activity.getFirstAddonWithType(BFSActivityAddon.AddonType.InterstitialAds);
			if(intAddon != null)
			{
				// Reports back to the engine once the interstitial has finished, whichever of the two events arrives
				BFSNotificationSubscriber subscriber = new BFSNotificationSubscriber()
				{
					public void onEvent(String notification, Object sender, Object userData)
					{
						if("d6de37f920ccbf0ab8b5bfc459e3055ed93747e0".equals(notification))
						{
							// Both branches do the same work: remove this subscriber, then report.
							// The engine is looked up when the event arrives, so if it is null at
							// that moment the report is dropped silently.
							BFSNotificationCenter.getInstance().unsubscribe(this);
							
							BFSEngine engine = BFSRuntimeStore.getEngineInstance();
							if(engine != null)
							{
								// The payload is the same empty string that the failure path in
								// showInterstitialAdForTag sends, so the engine gets an identical
								// event whether or not an ad was shown.
								engine.onAsyncCallbackEvent(callbackId, tag, "");
							}
						}
						else if("ec3ca73d41b1a05c47193ea0ff646fbb26d1761e".equals(notification))
						{
							BFSNotificationCenter.getInstance().unsubscribe(this);
							
							BFSEngine engine = BFSRuntimeStore.getEngineInstance();
							if(engine != null)
							{
								engine.onAsyncCallbackEvent(callbackId, tag, "");
							}
						}
					}
				};
				// Only a precached ad is shown, and only then are the subscriptions made. Otherwise this
				// returns false and the caller reports straight away.
				if(intAddon.isAdWithTagPrecached(tag))
				{
					// Both subscriptions are made before showAdWithTag, so an event raised while the
					// ad is being shown still reaches the subscriber.
					BFSNotificationCenter.getInstance().subscribe("d6de37f920ccbf0ab8b5bfc459e3055ed93747e0", subscriber);
					BFSNotificationCenter.getInstance().subscribe("ec3ca73d41b1a05c47193ea0ff646fbb26d1761e", subscriber);
					intAddon.showAdWithTag(tag);
					// True tells the caller not to report, because the subscriber will send the
					// callback once the ad ends.
					result = true;
				}
			}
		}
		
		return result;
	}
	
	public static void showInterstitialAdForTag(final String callbackId, final String tag)
	{
		// The whole decision runs on the main thread, including the activity lookup, the addon
		// checks and the subscriptions.
		runOnMainThread(new Runnable()
		{
			public void run()
			{
				
				// False means no subscription was made, so this is the only report this callbackId
				// will get.
				if(!showNormalInterstitial(callbackId, tag))
				{
					// Failed
					BFSEngine engine = BFSRuntimeStore.getEngineInstance();
					if(engine != null)
					{
						engine.onAsyncCallbackEvent(callbackId, tag, "");
					}
				}
			}
		});
	}
	
	//*
	// BFSBannerAdActivityAddon
	//*
	public static void hideAdForTag(final String tag)
	{
		// The activity and addon are looked up on the calling thread, and only the addon call is
		// deferred to the main thread. A missing banner addon returns silently, without a log
		// entry. showAdForTag, hideBannerAds, pauseAdWithTag and resumeAdWithTag follow the same
		// pattern.
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.hideAdForTag(): Activity is null!");
		}
		else
		{
			final BFSBannerAdActivityAddon addon = (BFSBannerAdActivityAddon)activity.getFirstAddonWithType(BFSActivityAddon.AddonType.BannerAds);
			if(addon != null)
			{
				runOnMainThread(new Runnable()
				{
					public void run()
					{
						addon.hideAdWithTag(tag);
					}
				});
			}
		}
	}
	
	public static void showAdForTag(final String tag)
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showAdForTag(): Activity is null!");
		}
		else
		{
			final BFSBannerAdActivityAddon addon = (BFSBannerAdActivityAddon)activity.getFirstAddonWithType(BFSActivityAddon.AddonType.BannerAds);
			if(addon != null)
			{
				runOnMainThread(new Runnable()
				{
					public void run()
					{
						addon.showAdWithTag(tag);
					}
				});
			}
		}
	}
	
	public static void hideBannerAds()
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.hideBannerAds(): Activity is null!");
		}
		else
		{
			final BFSBannerAdActivityAddon addon = (BFSBannerAdActivityAddon)activity.getFirstAddonWithType(BFSActivityAddon.AddonType.BannerAds);
			if(addon != null)
			{
				runOnMainThread(new Runnable()
				{
					public void run()
					{
						// Takes no tag and acts on the banner addon as a whole rather than on a
						// single registered ad.
						addon.hideBannerAds();
					}
				});
			}
		}
	}
	
	public static void pauseAdWithTag(final String tag)
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.pauseAdWithTag(): Activity is null!");
		}
		else
		{
			final BFSBannerAdActivityAddon addon = (BFSBannerAdActivityAddon)activity.getFirstAddonWithType(BFSActivityAddon.AddonType.BannerAds);
			if(addon != null)
			{
				runOnMainThread(new Runnable()
				{
					public void run()
					{
						addon.pauseAdWithTag(tag);
					}
				});
			}
		}
	}
	
	public static void resumeAdWithTag(final String tag)
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.resumeAdWithTag(): Activity is null!");
		}
		else
		{
			final BFSBannerAdActivityAddon addon = (BFSBannerAdActivityAddon)activity.getFirstAddonWithType(BFSActivityAddon.AddonType.BannerAds);
			if(addon != null)
			{
				runOnMainThread(new Runnable()
				{
					public void run()
					{
						addon.resumeAdWithTag(tag);
					}
				});
			}
		}
	}
	
	public static void postScoreToLeaderboard(String leaderboardName, String score)
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.postScoreToLeaderboard(): Activity is null!");
		}
	}
	
	public static void reportAchievement(String achievementName, String percentageComplete)
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.reportAchievement(): Activity is null!");
		}
	}
	
	// UNSUPPORTED
	public static void showMoreGames()
	{
		BFSDebug.w(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showMoreGames -- UNSUPPORTED");
	}
	
	public static void showLegalInformation()
	{
		final BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showLegalInformation(): Activity is null!");
		}
		else
		{
			runOnMainThread(new Runnable()
			{
				public void run()
				{
					// A null result opens nothing. An empty array still opens the legal screen
					// with an empty list. The values are copied into an ArrayList, which is
					// Serializable, so they can be carried as an Intent extra.
					String[] values = BFSThirdPartyRegistry.getInstance().queryAll("platform.name", "license_attribution");
					if(values != null)
					{
						Intent i = new Intent(activity, BFSBackflipLegalActivity.class);
						ArrayList<String> array = new ArrayList<String>();
						for(int j=0; j < values.length; j++)
						{	
							array.add(values[j]);
						}
						i.putExtra("__bfs_extra_legal_product_list", array);
						activity.startActivity(i);
					}
				}
			});
		}
	}
	
	public static void showPrivacyPolicy()
	{
		final BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showPrivacyPolicy(): Activity is null!");
		}
		else
		{
			runOnMainThread(new Runnable()
			{
				public void run()
				{
					// When no privacy policy URL is configured, no screen opens and nothing is
					// logged.
					String page_url = BFSThirdPartyRegistry.getInstance().query("platform.value", "privacy_policy_url");
					if(page_url != null)
					{
						Intent i = new Intent(activity, BFSWebViewActivity.class);
						i.putExtra("__bfs_extra_web_view_page_url", page_url);
						activity.startActivity(i);
					}
				}
			});
		}
	}
	
	public static void showLeaderboardUI(String leaderboardName)
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showLeaderboardUI(): Activity is null!");
		}
	}
	
	public static void showAchievementUI()
	{
		BFSEngineActivity activity = (BFSEngineActivity)BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showAchievementUI(): Activity is null!");
		}
	}
	
	//*
	// BFSRatingsDialog
	//*
	public static void showRatingsDialog()
	{
		// Depends on the application rather than the activity, so the dialog is not blocked by a
		// missing activity.
		final BFSEngineApplication app = (BFSEngineApplication)BFSRuntimeStore.getMainApplicationInstance();
		if(app == null)
		{
			BFSDebug.e(StrikeKnightApplication.LOG_TAG, "BridgeDelegate.showRatingsDialog(): Application is null!");
		}
		else
		{
			runOnMainThread(new Runnable()
			{
				public void run()
				{
					// Only a build whose "target-storefront" is "amazon" gets the Amazon dialog.
					// Any other value, including an unset parameter, falls back to Google.
					if(app.checkBuildConfigurationParameter("target-storefront", "amazon"))
					{
						BFSRatingsDialog.showRateDialog(BFSRatingsDialog.StoreFront.Amazon);
					}
					else
					{
						BFSRatingsDialog.showRateDialog(BFSRatingsDialog.StoreFront.Google);
					}
				}
			});
		}
	}
}
