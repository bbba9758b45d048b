/*
 * Confirms the notice dialog by opening SendDetial for the image selected in the gallery.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivinex.kchuan.tool.ToolUtil;

import java.util.ArrayList;

class NoticePositiveListener implements DialogInterface.OnClickListener
{
	private MainActivity activity;

	NoticePositiveListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// currentPosition is kept up to date by ItemSelectedListener.
		String path = activity.imagePaths[activity.currentPosition];
		ArrayList<String> imageNames = new ArrayList<String>();
		imageNames.add(ToolUtil.getFileName(path));
		Intent intent = new Intent(activity, SendDetial.class);
		intent.putExtra("imagePath", path);
		// SendDetial reads "imagePath" to show and send the file, and "list" to show the names;
		// here the list holds one name, such as "a.jpg".
		intent.putExtra("list", imageNames);
		activity.startActivity(intent);
	}
}
