/*
 * Small helpers: the screen height in pixels, and the last part of a path, so
 * "/x/DCIM/Camera/a.jpg" gives "a.jpg".
 */
package com.mivinex.kchuan.tool;

import android.content.Context;

import java.io.File;

public class ToolUtil
{
	public static int getScreenHeight(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getFileName(String path)
	{
		return new File(path).getName();
	}
}
