/*
 * Retry button of NoNetwork: once the device is online, it finishes with RESULT_OK so the waiting
 * caller can go on, and while still offline a tap does nothing.
 */
package com.mivinex.kchuan.view;

import android.app.Activity;
import android.view.View;

import com.mivinex.kchuan.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener
{
	private NoNetwork activity;

	RetryClickListener(NoNetwork activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (!NetworkUtil.isOffline(activity))
		{
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
