package com.mivinex.kchuan.register;

import android.content.Context;

import com.mivinex.kchuan.provider.ConfigProvider;

public class RegisterUtil
{
	public static String uuid;

	public static boolean a()
	{
		return uuid != null;
	}

	public static String b()
	{
		return uuid;
	}

	public static void i(Context context)
	{
		ConfigProvider.put(context, "uuid", uuid);
	}
}
