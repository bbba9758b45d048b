/*
 * Start-up worker for MainActivity: if the device is offline, it waits on lock while NoNetwork
 * runs, then checks for an update using the app's version code. The outcome goes to
 * ControlManager's listener as 0 for an answer or 1 for a failure, and to the activity's
 * handleUpdateInfo. Whoever handles NoNetwork's result must notify on the same lock to release
 * this thread.
 */
package com.mivinex.kchuan.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mivinex.kchuan.control.ControlManager;
import com.mivinex.kchuan.control.RequestManager;
import com.mivinex.kchuan.control.UpdateInfo;
import com.mivinex.kchuan.util.Logger;
import com.mivinex.kchuan.util.NetworkUtil;

class WaitThread extends Thread
{
	private Context context;
	private Object lock;
	private MainActivity activity;

	WaitThread(Context context, Object lock, MainActivity activity)
	{
		this.context = context;
		this.lock = lock;
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Held from before NoNetwork starts, so that its result comes after the wait.
		synchronized (lock)
		{
			if (NetworkUtil.isOffline(context))
			{
				// The activity is started from the main thread, and REQUEST_WAIT identifies its
				// result.
				activity.runOnUiThread(() -> activity.startActivityForResult(new Intent(context, NoNetwork.class), MainActivity.REQUEST_WAIT));
				try
				{
					// wait releases lock until another thread calls notify on it, then takes the
					// lock back.
					lock.wait();
				}
				catch (InterruptedException e)
				{
					// An interruption ends the thread with no update check and no result posted.
					return;
				}
			}
		}
		int versionCode = 0;
		try
		{
			// Stays at 0 if the package lookup fails, and the check is still sent.
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Logger.e(MainActivity.TAG, "versionCode: " + e);
		}
		// Blocks this worker thread, not the UI.
		UpdateInfo info = RequestManager.getInstance().checkUpdate(versionCode);
		ControlManager.getInstance().postResult(info == null ? 1 : 0);
		// Called on this worker thread; info is null when the check failed.
		activity.handleUpdateInfo(info);
	}
}
