/*
 * Keeps one shared list of DataCallback listeners and hands a loaded IData to each of them, in the
 * order they were added.
 */
package com.mivinex.kchuan;

import com.mivinex.kchuan.db.IData;

import java.util.ArrayList;

public class TaskManager
{
	private static final TaskManager instance = new TaskManager();

	/**
	 * Duplicates are not filtered, so a listener added twice is called twice per dispatch.
	 */
	private final ArrayList<DataCallback> listeners = new ArrayList<DataCallback>();

	public static TaskManager getInstance()
	{
		return instance;
	}

	public void addListener(DataCallback listener)
	{
		listeners.add(listener);
	}

	public void dispatch(IData data)
	{
		for (DataCallback listener : listeners)
		{
			// Always reports success, and ignores the boolean each listener returns.
			listener.onDataLoaded(data, true);
		}
	}
}
