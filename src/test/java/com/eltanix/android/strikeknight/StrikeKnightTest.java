/*
 * Robolectric tests of the game activity, driven through BridgeDelegate: registry profiles, splash
 * timing, addon registration, banners, interstitial results, the legal and privacy screens, the
 * ratings dialog and bridge calls after the activity is destroyed. Main-looper time is advanced by
 * hand, so delayed splash and handler work runs only when a test asks. start builds the activity
 * up to resumed; startGame also waits out the splash and signals game ready. Log output is checked
 * through ShadowLog by tag.
 */
package com.eltanix.android.strikeknight;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import android.webkit.WebView;

import com.eltanix.android.engine.app.*;
import com.eltanix.android.engine.app.BFSActivityAddon.AddonType;
import com.eltanix.android.engine.app.addons.*;
import com.eltanix.android.engine.app.notification.*;
import com.eltanix.android.engine.bridge.BFSThirdPartyRegistry;
import com.eltanix.android.legal.BFSBackflipLegalActivity;
import com.eltanix.android.web.BFSWebViewActivity;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.lang.reflect.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class StrikeKnightTest
{
	private ActivityController<StrikeKnightActivity> controller;
	private StrikeKnightActivity activity;
	
	private void start()
	{
		// setup() runs create through resume, so addon onResume hooks such as the FMOD start and
		// the analytics view have fired by return.
		controller = Robolectric.buildActivity(StrikeKnightActivity.class).setup();
		activity = controller.get();
	}
	
	private void startGame()
	{
		start();
		// Three seconds clears the single splash, which the splash test times at 3000 ms, before
		// game ready adds the banners.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		BridgeDelegate.onGameReady();
		idle();
	}
	
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	private MoPubView banner(int index)
	{
		// Child 0 is the GL view; after game ready, 1 and 2 are the banners in the order they were
		// added to the layout.
		return (MoPubView)activity.getMainLayout().getChildAt(index);
	}
	
	private static boolean logged(String tag, String text)
	{
		// Substring match against any entry logged under the tag, so prefixes around the text do
		// not matter.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}
	
	private View content(Activity screen)
	{
		// The content frame wraps what setContentView set; its first child is the activity's own
		// root view.
		return ((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
	}
	
	/**
	 * Starts no activity, so the phone profile must already be loaded when the application is
	 * created.
	 */
	@Test
	public void appStartLoadsPhoneProfileAndStartsFlurry()
	{
		assertEquals("phone-main-menu-zone", BFSThirdPartyRegistry.getInstance().query("advertisement.value", "mopub", "main_menu"));
		assertTrue(logged("Flurry", "with key phone-flurry-api-key"));
	}
	
	@Test
	@Config(qualifiers = "xlarge")
	public void appStartOnTabletLoadsTabletProfile()
	{
		assertEquals("tablet-main-menu-zone", BFSThirdPartyRegistry.getInstance().query("advertisement.value", "mopub", "main_menu"));
	}
	
	@Test
	public void activityStartShowsSplashRegistersAddonsAndStartupInterstitial()
	{
		start();
		FrameLayout layout = activity.getMainLayout();
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		// Child 1 is the first splash image, laid over the GL view.
		assertEquals(R.drawable.bfs, shadowOf(((ImageView)layout.getChildAt(1)).getDrawable()).getCreatedFromResId());
		// At 2900 ms the splash is still up; the next 100 ms reaches the 3000 ms delay and removes
		// it. A count of 1 shows there is no second splash resource, because the same runnable
		// would add it at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(2, layout.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, layout.getChildCount());
		for(AddonType type : new AddonType[] {AddonType.Audio, AddonType.ConversionTracking, AddonType.Analytics, AddonType.InterstitialAds})
		{
			assertNotNull(activity.getFirstAddonWithType(type));
		}
		// The same object found by type and by simple class name shows the audio addon is a
		// BFSFMODAddon.
		assertSame(activity.getFirstAddonWithType(AddonType.Audio), activity.getAddonByName("BFSFMODAddon"));
		assertTrue(logged("GoogleAnalytics", "UA-00000000-1 view: StrikeKnightActivity"));
		// The startup interstitial is shown on its first load with no request by tag, so the
		// latest dialog is already showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(logged("FMOD", "started"));
		// Pausing reaches the addons through BFSEngineActivity.onPause, which stops the FMOD
		// device.
		controller.pause();
		assertTrue(logged("FMOD", "stopped"));
	}
	
	@Test
	public void gameReadyTwiceAddsBannersAndGameplayInterstitialOnce()
	{
		startGame();
		BridgeDelegate.onGameReady();
		// Still three children after a second game ready: the GL view plus two banners, none added
		// twice.
		assertEquals(3, activity.getMainLayout().getChildCount());
		assertEquals(VISIBLE, banner(1).getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams)banner(1).getLayoutParams()).gravity);
		assertEquals(GONE, banner(2).getVisibility());
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams)banner(2).getLayoutParams()).gravity);
		BFSInterstitialAdActivityAddon ads = (BFSInterstitialAdActivityAddon)activity.getFirstAddonWithType(AddonType.InterstitialAds);
		assertTrue(ads.isAdWithTagPrecached("gameplay_interstitial"));
	}
	
	@Test
	public void shouldExitFinishesActivity()
	{
		start();
		BridgeDelegate.shouldExit();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void interstitialOnDemandReportsToEngineWhenClosedOrAtOnce()
	{
		startGame();
		final List<String> events = new ArrayList<String>();
		// Swaps in an engine that records callbacks instead of queueing native calls; the null
		// view is never touched because the override skips queueEvent.
		BFSRuntimeStore.setEngineInstance(new BFSEngine(null)
		{
			@Override
			public void onAsyncCallbackEvent(String callbackId, String tag, String payload)
			{
				events.add(callbackId + " " + tag + " " + payload);
			}
		});
		BridgeDelegate.showInterstitialAdForTag("none", "unloaded");
		// An unloaded tag is reported at once; the payload is empty, hence the trailing space
		// after the tag.
		assertEquals(Arrays.asList("none unloaded "), events);
		BridgeDelegate.showInterstitialAdForTag("shown", "gameplay_interstitial");
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		// No second event while the ad is showing: its report waits for dismissal.
		assertEquals(1, events.size());
		ad.dismiss();
		// Lets the main-thread work from the dismissal deliver the closed result to the engine.
		idle();
		assertEquals(Arrays.asList("none unloaded ", "shown gameplay_interstitial "), events);
	}
	
	@Test
	public void bannerControlActsOnRegisteredBanners()
	{
		startGame();
		MoPubView menu = banner(1);
		MoPubView gameplay = banner(2);
		BridgeDelegate.showAdForTag("gameplay");
		assertEquals(VISIBLE, gameplay.getVisibility());
		BridgeDelegate.hideAdForTag("gameplay");
		assertEquals(GONE, gameplay.getVisibility());
		BridgeDelegate.showAdForTag("gameplay");
		// hideBannerAds hides every registered banner, whatever its state before.
		BridgeDelegate.hideBannerAds();
		assertEquals(GONE, menu.getVisibility());
		assertEquals(GONE, gameplay.getVisibility());
	}
	
	@Test
	public void legalInformationListsLicenseAttributions()
	{
		start();
		BridgeDelegate.showLegalInformation();
		// getNextStartedActivity removes the intent it returns, so each call sees the next one or
		// null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		BFSBackflipLegalActivity legal = Robolectric.buildActivity(BFSBackflipLegalActivity.class, intent).setup().get();
		TextView text = (TextView)((ScrollView)content(legal)).getChildAt(0);
		// One attribution per line, in the order the list was passed.
		assertEquals("FMOD Ex\nMoPub\nFlurry Analytics\nGoogle Analytics", text.getText().toString());
	}
	
	@Test
	public void privacyPolicyLoadsRegistryPageAndNothingWithoutOne()
	{
		start();
		BridgeDelegate.showPrivacyPolicy();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		BFSWebViewActivity web = Robolectric.buildActivity(BFSWebViewActivity.class, intent).setup().get();
		assertEquals("file:///android_asset/privacy.html", shadowOf((WebView)content(web)).getLastLoadedUrl());
		
		// An unknown profile leaves the registry empty, so there is no privacy page and no
		// activity is started.
		BFSThirdPartyRegistry.initialize("thirdparty.json", "no-such-profile");
		BridgeDelegate.showPrivacyPolicy();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	/**
	 * Opens the ratings dialog, clicks the given button, and returns the data URI of the started
	 * activity, or null when none started.
	 */
	private String rate(int button)
	{
		BridgeDelegate.showRatingsDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to rate it in the store?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}
	
	@Test
	public void ratingsDialogOpensStorePage()
	{
		start();
		// The negative button has a null listener, so it only closes the dialog.
		assertNull(rate(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("market://details?id=com.eltanix.android.strikeknight", rate(AlertDialog.BUTTON_POSITIVE));
		// The storefront switch works at runtime because getBuildConfigurationParameter reads the
		// meta-data anew on every call.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString("target-storefront", "amazon");
		assertEquals("amzn://apps/android?p=com.eltanix.android.strikeknight", rate(AlertDialog.BUTTON_POSITIVE));
	}
	
	@Test
	public void bridgeWithoutActivityLogsAndNeverThrows() throws Exception
	{
		start();
		// Destroying clears the activity from BFSRuntimeStore, so every bridge call below meets a
		// null activity.
		controller.pause().stop().destroy();
		for(Method method : BridgeDelegate.class.getDeclaredMethods())
		{
			if(Modifier.isPublic(method.getModifiers()))
			{
				// Each public method gets main_menu for every parameter, which assumes all of them
				// take strings; any exception comes back wrapped from invoke and fails the test.
				method.invoke(null, Collections.nCopies(method.getParameterCount(), "main_menu").toArray());
			}
		}
		assertTrue(logged("strikeknight", "showNormalInterstitial(): Activity is null!"));
		assertTrue(logged("BFSRatingsDialog", "Activity is null!"));
	}
	
	@Test
	public void registryMatchesWholeKeysOnly()
	{
		BFSThirdPartyRegistry registry = BFSThirdPartyRegistry.getInstance();
		// A partial key list matches nothing: [mopub] against entries with two keys.
		assertNull(registry.query("advertisement.value", "mopub"));
		// A null key equals no entry key.
		assertNull(registry.query("advertisement.value", null, "gameplay"));
		// A known category with no matching entry gives an empty array, not null.
		assertEquals(0, registry.queryAll("advertisement.value", "admob", "gameplay").length);
		// A category missing from the profile gives null.
		assertNull(registry.queryAll("leaderboards.value", "mopub"));
	}
	
	@Test
	public void subscriberMayUnsubscribeWhileHandlingEvent()
	{
		final List<String> seen = new ArrayList<String>();
		BFSNotificationSubscriber other = (notification, sender, userData) -> seen.add("other");
		final BFSNotificationCenter center = BFSNotificationCenter.getInstance();
		center.subscribe("event", new BFSNotificationSubscriber()
		{
			public void onEvent(String notification, Object sender, Object userData)
			{
				// Allowed mid-post because post iterates a copy of the list; the other subscriber
				// still runs in this same post.
				center.unsubscribe(this);
				seen.add("once");
			}
		});
		center.subscribe("event", other);
		center.post("event", null, null);
		center.post("event", null, null);
		// Removes the lambda so the singleton's subscriber lists are left as they were.
		center.unsubscribe(other);
		// First post gives once, then other; the second post reaches only other.
		assertEquals(Arrays.asList("once", "other", "other"), seen);
	}
	
	@Test
	public void adAddonsIgnoreUnknownTagsAndReportFailedInterstitials()
	{
		startGame();
		BridgeDelegate.showAdForTag("unknown");
		// Unknown banner tags only warn, logged under the addon's class name.
		assertTrue(logged("BFSMoPubBannerAdAddon", "unknown"));
		final List<Object> failed = new ArrayList<Object>();
		BFSNotificationSubscriber recorder = (notification, sender, userData) -> failed.add(userData);
		BFSNotificationCenter.getInstance().subscribe("ec3ca73d41b1a05c47193ea0ff646fbb26d1761e", recorder);
		BFSInterstitialAdActivityAddon ads = (BFSInterstitialAdActivityAddon)activity.getFirstAddonWithType(AddonType.InterstitialAds);
		// An empty zone id under a gameplay tag: showing before any load fails at once, and the
		// load with an empty zone is expected to fail too, giving two failures with the tag as
		// user data.
		ads.registerAd("empty", "", BFSInterstitialAdActivityAddon.InterstitialType.GameplayInterstitial);
		ads.showAdWithTag("empty");
		ads.prepareAdWithTag("empty");
		// Lets the load-failure callback arrive before the recorder is removed.
		idle();
		BFSNotificationCenter.getInstance().unsubscribe(recorder);
		assertEquals(Arrays.asList("empty", "empty"), failed);
	}
}
