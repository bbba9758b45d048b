/*
 * Gives the app's folders on external storage and creates them on each call, so callers can write
 * to them straight away.
 */
package com.mivinex.kchuan.db;

import android.os.Environment;

import java.io.File;

public class PathManager
{
	/** The app folder on external storage. */
	public static String getAppPath()
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "kchuan");
		// Creates missing parent folders too, and leaves an existing folder as it is.
		dir.mkdirs();
		return dir.getPath();
	}

	/** The temp folder in the app folder, with a trailing separator. */
	public static String getTempPath()
	{
		File dir = new File(getAppPath(), "temp");
		dir.mkdirs();
		// The trailing separator lets callers append a file name directly, as in getTempPath() +
		// "12".
		return dir.getPath() + File.separator;
	}
}
