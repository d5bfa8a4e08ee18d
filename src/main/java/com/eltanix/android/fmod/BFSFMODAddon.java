/*
 * Audio addon that starts the FMOD audio device when the host activity resumes and stops it when
 * it pauses, so sound follows the activity's foreground state.
 */
package com.eltanix.android.fmod;

import android.app.Activity;

import com.eltanix.android.engine.app.BFSActivityAddon;

import org.fmod.FMODAudioDevice;

public class BFSFMODAddon extends BFSActivityAddon
{
	private final FMODAudioDevice audioDevice = new FMODAudioDevice();
	
	public BFSFMODAddon(Activity activity)
	{
		super(activity, AddonType.Audio);
	}
	
	@Override
	public void onResume()
	{
		audioDevice.start();
	}
	
	@Override
	public void onPause()
	{
		audioDevice.stop();
	}
}
