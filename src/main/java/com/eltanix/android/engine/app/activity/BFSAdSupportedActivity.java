/*
 * Engine activity whose subclasses must report whether ads are turned off.
 */
package com.eltanix.android.engine.app.activity;

import com.eltanix.android.engine.app.BFSEngineActivity;

public abstract class BFSAdSupportedActivity extends BFSEngineActivity
{
	public abstract boolean areAdsDisabled();
}
