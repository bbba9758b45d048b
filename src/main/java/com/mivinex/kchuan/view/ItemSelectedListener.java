/*
 * Keeps MainActivity's current position and large preview in step with the gallery selection.
 */
package com.mivinex.kchuan.view;

import android.view.View;
import android.widget.AdapterView;

import com.mivinex.kchuan.config.ImageConfig;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private MainActivity activity;

	ItemSelectedListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// NoticePositiveListener uses this index to choose the image to send.
		activity.currentPosition = position;
		// Decoded on the main thread, with its longer side at most the screen width.
		activity.previewImage.setImageBitmap(activity.imageLoader.load(activity.imagePaths[position], ImageConfig.getImageSize(activity)));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
