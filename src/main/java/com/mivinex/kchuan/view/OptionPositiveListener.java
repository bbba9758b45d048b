/*
 * Opens the system picker for images on external storage with request code 10; the data Uri of the
 * returned Intent is what ImageResultHelper.fromAlbum reads.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class OptionPositiveListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;

	OptionPositiveListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10);
	}
}
