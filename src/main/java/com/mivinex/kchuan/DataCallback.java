/*
 * Callback for a finished load, given the loaded data, if any, and whether the load succeeded.
 */
package com.mivinex.kchuan;

import com.mivinex.kchuan.db.IData;

public interface DataCallback
{
	boolean onDataLoaded(IData data, boolean success);
}
