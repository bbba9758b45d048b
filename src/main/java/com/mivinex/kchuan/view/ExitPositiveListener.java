/*
 * Confirm button of the exit dialog: it hands over to the activity's back handling, the same path
 * the back key takes.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;

class ExitPositiveListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;

	ExitPositiveListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.onBackPressed();
	}
}
