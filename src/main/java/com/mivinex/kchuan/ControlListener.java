/*
 * Callback for the result code that ControlManager.postResult delivers on the main thread.
 */
package com.mivinex.kchuan;

public interface ControlListener
{
	void onConnectionResult(int result);
}
