/*
 * Holds the device's uuid in memory, where null means not registered. ApplicationContext loads it
 * from preferences on start and RequestManager.register replaces it. saveUuid writes the current
 * value back under the same "uuid" key.
 */
package com.mivinex.kchuan.register;

import android.content.Context;

import com.mivinex.kchuan.provider.ConfigProvider;

public class RegisterUtil
{
	public static String uuid;

	public static boolean isRegistered()
	{
		return uuid != null;
	}

	public static String getUuid()
	{
		return uuid;
	}

	public static void saveUuid(Context context)
	{
		ConfigProvider.put(context, "uuid", uuid);
	}
}
