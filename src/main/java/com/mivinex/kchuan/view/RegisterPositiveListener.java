/*
 * Confirm button of the register dialog: it shows progress and starts registration on a worker
 * thread, and the activity gets onRegisterResult on the main thread.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;

import com.mivinex.kchuan.control.RequestManager;

class RegisterPositiveListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;

	RegisterPositiveListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.showProgress();
		RequestManager.getInstance().register(activity);
	}
}
