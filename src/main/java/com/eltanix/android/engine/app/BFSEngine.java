/*
 * Renderer that hands each GLSurfaceView callback to a static native method on the view's render
 * thread. onAsyncCallbackEvent may be called from any thread and queues its native call through
 * the view, so native code sees surface, frame and callback events on that one thread.
 */
package com.eltanix.android.engine.app;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The Java face of the native game (libgame), called on the GL thread. */
public class BFSEngine implements GLSurfaceView.Renderer
{
	private final GLSurfaceView view;
	
	public BFSEngine(GLSurfaceView view)
	{
		this.view = view;
	}
	
	/**
	 * queueEvent runs the Runnable on the render thread later, so main-thread callers return at
	 * once and native state is not touched from their thread.
	 */
	public void onAsyncCallbackEvent(final String callbackId, final String tag, final String payload)
	{
		view.queueEvent(new Runnable()
		{
			public void run()
			{
				nativeOnAsyncCallbackEvent(callbackId, tag, payload);
			}
		});
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		nativeOnSurfaceCreated();
	}
	
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		nativeOnSurfaceChanged(width, height);
	}
	
	public void onDrawFrame(GL10 gl)
	{
		nativeOnDrawFrame();
	}
	
	private static native void nativeOnSurfaceCreated();
	private static native void nativeOnSurfaceChanged(int width, int height);
	private static native void nativeOnDrawFrame();
	private static native void nativeOnAsyncCallbackEvent(String callbackId, String tag, String payload);
}
