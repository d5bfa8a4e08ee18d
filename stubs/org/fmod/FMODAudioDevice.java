// Stand-in for FMOD Ex's Java audio device (a sound device, not rebuilt): it logs its start and stop.
package org.fmod;

import android.util.Log;

public class FMODAudioDevice
{
	public void start()
	{
		Log.i("FMOD", "audio device started");
	}
	
	public void stop()
	{
		Log.i("FMOD", "audio device stopped");
	}
}
