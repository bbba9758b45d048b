/*
 * Runs on the main thread when the download of a notice image finishes. It records where the file
 * was saved in the stored notice and asks the UI handler to show the image in the banner.
 */
package com.mivinex.kchuan.view;

import com.mivinex.kchuan.DataCallback;
import com.mivinex.kchuan.db.DataManager;
import com.mivinex.kchuan.db.IData;
import com.mivinex.kchuan.db.PathManager;
import com.mivinex.kchuan.notify.NotifyMsg;

class ImageCallback implements DataCallback
{
	private MainActivity activity;

	ImageCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onDataLoaded(IData data, boolean success)
	{
		// The notice is read again from the database instead of taken from data, which download
		// always passes as null.
		NotifyMsg notifyMsg = DataManager.getInstance().getNotifyMsg();
		if (!success || notifyMsg == null)
		{
			return false;
		}
		// Matches the file name that NotifyCallback gave download: the notice id inside the temp
		// folder, such as "temp/12".
		notifyMsg.setImgPath(PathManager.getTempPath() + notifyMsg.getMsgId());
		DataManager.getInstance().saveNotifyMsg(notifyMsg);
		// UiHandler decodes this path and makes the banner visible.
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(MainActivity.MSG_SHOW_IMAGE, notifyMsg.getImgPath()));
		return true;
	}
}
