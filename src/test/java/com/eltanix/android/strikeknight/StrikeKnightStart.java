/*
 * Robolectric run that starts the game activity, lets three seconds of main-looper time pass,
 * signals game ready through BridgeDelegate, then prints each child of the main layout with its
 * class, visibility and bounds. It asserts nothing; its output shows how the screen is laid out.
 */
package com.eltanix.android.strikeknight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: the app, hosted by Robolectric, and its main screen once the game is ready. */
@RunWith(RobolectricTestRunner.class)
public class StrikeKnightStart
{
	@Test
	public void start()
	{
		StrikeKnightActivity activity = Robolectric.setupActivity(StrikeKnightActivity.class);
		// The main looper is paused, so delayed posts such as the splash removal run only when
		// time is advanced here; three seconds covers the 3000 ms splash delay the other test pins
		// down.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		BridgeDelegate.onGameReady();
		// Runs the main-thread work that game ready posted, so banners exist before the layout is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = activity.getMainLayout();
		for(int i = 0; i < layout.getChildCount(); i++)
		{
			View view = layout.getChildAt(i);
			String visibility = view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
			System.out.println(view.getClass().getSimpleName() + " " + visibility + " at (" + view.getLeft() + "," + view.getTop() + ")-(" + view.getRight() + "," + view.getBottom() + ")");
		}
	}
}
