/*
 * Receives the login outcome on the main thread. On failure it shows an error and hides the
 * loading view. On success it stores a new notice, if one came, and hands it to TaskManager's
 * listeners, then tells the UI handler that login is done.
 */
package com.mivinex.kchuan.view;

import com.mivinex.kchuan.DataCallback;
import com.mivinex.kchuan.R;
import com.mivinex.kchuan.TaskManager;
import com.mivinex.kchuan.db.DataManager;
import com.mivinex.kchuan.db.IData;
import com.mivinex.kchuan.notify.NotifyMsg;
import com.mivinex.kchuan.util.Logger;

class LoginCallback implements DataCallback
{
	private MainActivity activity;
	private String timeStamp;
	private String randomNum;

	LoginCallback(MainActivity activity, String timeStamp, String randomNum)
	{
		this.activity = activity;
		this.timeStamp = timeStamp;
		this.randomNum = randomNum;
	}

	@Override
	public boolean onDataLoaded(IData data, boolean success)
	{
		Logger.i(MainActivity.TAG, "login " + timeStamp + " " + randomNum + " " + success);
		if (!success)
		{
			activity.statusText.setText(activity.getString(R.string.fail_get_keychuan));
			activity.hideLoading();
			return false;
		}
		// This is null when the answer had no notice line.
		NotifyMsg notifyMsg = (NotifyMsg)data;
		NotifyMsg saved = DataManager.getInstance().getNotifyMsg();
		// A notice whose id matches the saved one is skipped, so it is not stored or dispatched
		// again: with 12 saved, a new 12 does nothing and a new 13 replaces it.
		if (notifyMsg != null && (saved == null || saved.getMsgId() != notifyMsg.getMsgId()))
		{
			DataManager.getInstance().saveNotifyMsg(notifyMsg);
			// Every DataCallback added to TaskManager receives it with success set to true.
			TaskManager.getInstance().dispatch(notifyMsg);
		}
		// Sent through the handler, so hideLoading runs again after this callback returns.
		activity.uiHandler.sendEmptyMessage(MainActivity.MSG_LOGIN_DONE);
		return true;
	}
}
