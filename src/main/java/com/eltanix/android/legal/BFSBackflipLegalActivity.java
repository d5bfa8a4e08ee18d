/*
 * Shows a scrollable plain-text list built from the string list passed in the launching intent
 * under a fixed extra key.
 */
package com.eltanix.android.legal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

public class BFSBackflipLegalActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		TextView text = new TextView(this);
		// Joined with newlines, so the entries A and B show as two lines in list order.
		text.setText(TextUtils.join("\n", getIntent().getStringArrayListExtra("__bfs_extra_legal_product_list")));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
