package com.mivinex.kchuan.tool;

import android.content.Context;

import java.io.File;

public class ToolUtil
{
	/** The screen height in px. */
	public static int b(Context context)
	{
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** The file's name. */
	public static String b(String path)
	{
		return new File(path).getName();
	}
}
