/*
 * Starts the camera for a photo with request code 11, which identifies this result in
 * onActivityResult.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class OptionNegativeListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;

	OptionNegativeListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 11);
	}
}
