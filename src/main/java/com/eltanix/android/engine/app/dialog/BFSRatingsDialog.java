/*
 * Shows a yes/no dialog over the current main activity asking the player to rate the app, with its
 * texts looked up by resource name. Yes opens this package's store page, using the URI scheme of
 * the chosen storefront; no only closes. With no activity stored it logs an error and returns.
 */
package com.eltanix.android.engine.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.eltanix.android.debug.BFSDebug;
import com.eltanix.android.engine.app.BFSRuntimeStore;

public class BFSRatingsDialog
{
	public enum StoreFront
	{
		Google,
		Amazon
	}
	
	public static void showRateDialog(StoreFront storeFront)
	{
		final Activity activity = BFSRuntimeStore.getMainActivityInstance();
		if(activity == null)
		{
			BFSDebug.e("BFSRatingsDialog", "showRateDialog(): Activity is null!");
			return;
		}
		String packageName = activity.getPackageName();
		final String url = storeFront == StoreFront.Amazon ? "amzn://apps/android?p=" + packageName : "market://details?id=" + packageName;
		new AlertDialog.Builder(activity)
			.setTitle(getString(activity, "rate_title"))
			.setMessage(getString(activity, "rate_message"))
			.setPositiveButton(getString(activity, "button_yes"), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			})
			.setNegativeButton(getString(activity, "button_no"), null)
			.show();
	}
	
	// The engine has no R of its own.
	private static String getString(Activity activity, String name)
	{
		// getIdentifier gives 0 for an unknown name, and getString(0) then throws, so the app must
		// define rate_title, rate_message, button_yes and button_no.
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}
}
