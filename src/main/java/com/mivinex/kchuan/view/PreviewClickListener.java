/*
 * Hides the tapped preview view and stores need_preview_main as false, saved with putBoolean
 * because the value is boxed to Boolean.
 */
package com.mivinex.kchuan.view;

import android.view.View;

import com.mivinex.kchuan.provider.ConfigProvider;

class PreviewClickListener implements View.OnClickListener
{
	private MainActivity activity;

	PreviewClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		v.setVisibility(View.GONE);
		ConfigProvider.put(activity.getApplicationContext(), "need_preview_main", false);
	}
}
