/*
 * Told the outcome of registration: the uuid from the server, or null when the request failed.
 */
package com.mivinex.kchuan;

public interface UpdateListener
{
	boolean onRegisterResult(String uuid);
}
