/*
 * When a notice is dispatched, this downloads its icon into the temp folder under the notice id
 * and lets ImageCallback finish the work.
 */
package com.mivinex.kchuan.view;

import com.mivinex.kchuan.DataCallback;
import com.mivinex.kchuan.control.RequestManager;
import com.mivinex.kchuan.db.IData;
import com.mivinex.kchuan.notify.NotifyMsg;

class NotifyCallback implements DataCallback
{
	private MainActivity activity;

	NotifyCallback(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onDataLoaded(IData data, boolean success)
	{
		// Expects a non-null NotifyMsg, which is what LoginCallback dispatches.
		NotifyMsg notifyMsg = (NotifyMsg)data;
		RequestManager.getInstance().download(notifyMsg.getIconImgUrl(), String.valueOf(notifyMsg.getMsgId()), 0, new ImageCallback(activity));
		return true;
	}
}
