/*
 * Full-screen WebView that loads the URL passed in the launching intent under a fixed extra key.
 */
package com.eltanix.android.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BFSWebViewActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("__bfs_extra_web_view_page_url"));
	}
}
