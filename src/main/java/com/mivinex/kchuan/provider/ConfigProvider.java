/*
 * Reads and writes values in the app's private SharedPreferences file named "config". Every call
 * fetches the preferences from the given context again, so any Context of the app works.
 */
package com.mivinex.kchuan.provider;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigProvider
{
	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean def)
	{
		return prefs(context).getBoolean(key, def);
	}

	public static long getLong(Context context, String key, long def)
	{
		return prefs(context).getLong(key, def);
	}

	public static String getString(Context context, String key)
	{
		// Returns null when the key was never saved, as with "uuid" before registration.
		return prefs(context).getString(key, null);
	}

	public static void put(Context context, String key, Object value)
	{
		SharedPreferences.Editor editor = prefs(context).edit();
		// The runtime class of the value picks the setter: put(ctx, "need_preview_main", false)
		// autoboxes to Boolean and uses putBoolean, while any other value is cast to String, and a
		// null value reaches putString, which removes the key.
		if (value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean)value);
		}
		else if (value instanceof Long)
		{
			editor.putLong(key, (Long)value);
		}
		else
		{
			editor.putString(key, (String)value);
		}
		// commit writes to disk before returning, so the caller blocks until then.
		editor.commit();
	}
}
