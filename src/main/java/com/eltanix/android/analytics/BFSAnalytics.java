/*
 * Keeps one process-wide analytics provider; each setProvider call replaces the previous one.
 */
package com.eltanix.android.analytics;

public class BFSAnalytics
{
	public interface Provider
	{
	}
	
	private static Provider provider;
	
	public static void setProvider(Provider analyticsProvider)
	{
		provider = analyticsProvider;
	}
}
