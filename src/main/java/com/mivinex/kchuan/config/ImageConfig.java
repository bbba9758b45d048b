/*
 * Gives the size in pixels that full photos are scaled down to.
 */
package com.mivinex.kchuan.config;

import android.content.Context;

public class ImageConfig
{
	/** The largest side in px of a picked photo: the screen width. */
	public static int getImageSize(Context context)
	{
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
