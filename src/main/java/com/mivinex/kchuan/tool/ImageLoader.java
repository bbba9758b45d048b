/*
 * Loads an image file at reduced resolution so large photos use less memory, in two decodes: one
 * for the bounds only, then one for the pixels.
 */
package com.mivinex.kchuan.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageLoader
{
	/** Decodes the file scaled down so that its longer side is at most size. */
	public Bitmap load(String path, int size)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only fills outWidth and outHeight; no pixels are allocated.
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		// Doubles until the longer side fits: a 4000 px side with size 1080 goes from 1 to 2 to 4,
		// giving about 1000 px.
		while (side / options.inSampleSize > size)
		{
			options.inSampleSize *= 2;
		}
		// Reset so that the second decode returns pixels.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
