/*
 * Abstract host activity that puts a GLSurfaceView driven by a BFSEngine into a FrameLayout,
 * publishes itself and the engine in BFSRuntimeStore, then lays the subclass's splash images over
 * the GL view one after another. Addons that subclasses register are kept in order and get
 * onResume and onPause right after the GL view does. onDestroy clears both store entries. The
 * splash timer posts through the main handler, so the application must have stored it before this
 * onCreate runs.
 */
package com.eltanix.android.engine.app;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public abstract class BFSEngineActivity extends Activity
{
	private final ArrayList<BFSActivityAddon> addons = new ArrayList<BFSActivityAddon>();
	private FrameLayout mainLayout;
	private GLSurfaceView glView;
	
	protected abstract int[] getSplashScreenResources();
	
	protected abstract int getSplashScreenDelayInMillis();
	
	protected abstract boolean useDepthBuffer();
	
	protected abstract boolean useOpenGLESv2();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		glView = new GLSurfaceView(this);
		// Client version and config chooser must be set before setRenderer, because GLSurfaceView
		// rejects both once a renderer is set.
		glView.setEGLContextClientVersion(useOpenGLESv2() ? 2 : 1);
		glView.setEGLConfigChooser(useDepthBuffer());
		BFSEngine engine = new BFSEngine(glView);
		glView.setRenderer(engine);
		
		mainLayout = new FrameLayout(this);
		mainLayout.addView(glView);
		setContentView(mainLayout);
		
		BFSRuntimeStore.setMainActivityInstance(this);
		BFSRuntimeStore.setEngineInstance(engine);
		
		showSplashScreen(0);
	}
	
	/**
	 * Shows image index, and after the delay removes it and calls itself with index + 1. With two
	 * images and a 3000 ms delay, the second appears at 3000 ms and is gone at 6000 ms; an empty
	 * array shows nothing. The resource array is fetched again at each step, so the subclass
	 * should return the same one each time.
	 */
	private void showSplashScreen(final int index)
	{
		int[] resources = getSplashScreenResources();
		if(index < resources.length)
		{
			final ImageView splash = new ImageView(this);
			splash.setImageResource(resources[index]);
			splash.setScaleType(ImageView.ScaleType.FIT_XY);
			// Added after the GL view, so the FrameLayout draws it on top.
			mainLayout.addView(splash);
			BFSRuntimeStore.getMainHandlerInstance().postDelayed(new Runnable()
			{
				public void run()
				{
					mainLayout.removeView(splash);
					showSplashScreen(index + 1);
				}
			}, getSplashScreenDelayInMillis());
		}
	}
	
	public FrameLayout getMainLayout()
	{
		return mainLayout;
	}
	
	public void registerAddon(BFSActivityAddon addon)
	{
		addons.add(addon);
	}
	
	public BFSActivityAddon getFirstAddonWithType(BFSActivityAddon.AddonType type)
	{
		// Scans in registration order, so if two addons share a type the earlier one wins; null
		// when none matches.
		for(BFSActivityAddon addon : addons)
		{
			if(addon.getType() == type)
			{
				return addon;
			}
		}
		return null;
	}
	
	public BFSActivityAddon getAddonByName(String name)
	{
		for(BFSActivityAddon addon : addons)
		{
			// Compares with getName(), the simple class name unless overridden; a null argument
			// matches nothing because equals(null) is false.
			if(addon.getName().equals(name))
			{
				return addon;
			}
		}
		return null;
	}
	
	public void onGameReady()
	{
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		glView.onResume();
		for(BFSActivityAddon addon : addons)
		{
			addon.onResume();
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		glView.onPause();
		for(BFSActivityAddon addon : addons)
		{
			addon.onPause();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleared so the static holders release the destroyed activity and engine, and callers
		// such as the ratings dialog find null and return early.
		BFSRuntimeStore.setMainActivityInstance(null);
		BFSRuntimeStore.setEngineInstance(null);
	}
}
