/*
 * Lists the photos in the camera folder of external storage as full paths.
 */
package com.mivinex.kchuan.tool;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImagePathUtil
{
	/** The .jpg and .png files of DCIM/Camera by name, or null. */
	public static String[] getImagePaths()
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// list returns null when the folder is missing or cannot be read.
		String[] names = dir.list();
		if (names == null)
		{
			return null;
		}
		// Sorted by name before filtering, so the paths come out in name order.
		Arrays.sort(names);
		ArrayList<String> paths = new ArrayList<String>();
		for (String name : names)
		{
			// The match is case-sensitive, so "a.JPG" is skipped; ["b.png", "c.txt", "a.jpg"]
			// gives the paths of a.jpg and b.png.
			if (name.endsWith(".jpg") || name.endsWith(".png"))
			{
				paths.add(new File(dir, name).getPath());
			}
		}
		// When no file matches, the result is also null, never an empty array.
		return paths.isEmpty() ? null : paths.toArray(new String[paths.size()]);
	}
}
