package com.mivinex.kchuan.tool;

import android.content.Context;

import java.io.File;

public class ToolUtil
{
	/** The screen height in px. */
	public static int getScreenHeight(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** The file's name. */
	public static String getFileName(String path)
	{
		return new File(path).getName();
	}
}
