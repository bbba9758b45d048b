/*
 * Singleton that forwards a connection result to one ControlListener on the main thread of the
 * registered activity. Both register and setListener must have run for postResult to deliver
 * anything. After unregister drops the activity, results are discarded.
 */
package com.mivinex.kchuan.control;

import android.app.Activity;

import com.mivinex.kchuan.ControlListener;

public class ControlManager
{
	private static final ControlManager instance = new ControlManager();

	private Activity activity;

	private ControlListener listener;

	public static ControlManager getInstance()
	{
		return instance;
	}

	public void register(Activity activity, int id)
	{
		this.activity = activity;
	}

	public void unregister(int id)
	{
		activity = null;
	}

	public void setListener(ControlListener listener)
	{
		this.listener = listener;
	}

	/** Runs on the main thread, and only while an activity is kept. */
	public void postResult(final int result)
	{
		// Copied once, so the lambda calls the listener that was set at posting time, even if
		// setListener changes it before the UI thread runs.
		final ControlListener target = listener;
		// With no activity or no listener, the result is dropped without notice.
		if (activity != null && target != null)
		{
			activity.runOnUiThread(() -> target.onConnectionResult(result));
		}
	}
}
