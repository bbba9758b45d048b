/*
 * Cancel button of the exit dialog: it only dismisses the dialog.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;

class ExitNegativeListener implements DialogInterface.OnClickListener
{
	ExitNegativeListener(MainActivity activity)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
