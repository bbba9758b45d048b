/*
 * Turns the result of a photo pick or a camera capture into a JPEG file in the temp folder,
 * returning its path or null. fromAlbum decodes the image behind the result's content Uri, and
 * fromCamera takes the bitmap in the "data" extra. Both hand the bitmap to save, which shrinks it
 * so its longer side is at most size before writing it.
 */
package com.mivinex.kchuan.diy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mivinex.kchuan.db.PathManager;
import com.mivinex.kchuan.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageResultHelper
{
	/** The album's photo, read from data.getData(). */
	public static String fromAlbum(Intent data, Activity activity, int size)
	{
		// A cancelled pick can bring a null Intent or no data Uri, and both give null.
		Uri uri = data == null ? null : data.getData();
		if (uri == null)
		{
			return null;
		}
		try (InputStream in = activity.getContentResolver().openInputStream(uri))
		{
			// decodeStream gives null for data that is not an image, and save then returns null
			// too.
			return save(BitmapFactory.decodeStream(in), size);
		}
		catch (IOException e)
		{
			Logger.e("ImageResultHelper", "read " + uri + ": " + e);
			return null;
		}
	}

	/** The camera's photo, the "data" extra. */
	public static String fromCamera(Intent data, Activity activity, int size)
	{
		// Camera apps put a small preview bitmap in the "data" extra when no output file was
		// requested.
		return save(data == null ? null : data.getParcelableExtra("data"), size);
	}

	private static String save(Bitmap bitmap, int size)
	{
		if (bitmap == null)
		{
			return null;
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// Smaller images keep their size; larger ones scale with the same aspect ratio, so
		// 4000x3000 with size 1080 becomes 1080x810.
		if (side > size)
		{
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * size / side, bitmap.getHeight() * size / side, true);
		}
		// Named by the current millisecond count, so each save normally gets a new file in the
		// temp folder.
		String path = PathManager.getTempPath() + System.currentTimeMillis() + ".jpg";
		try (FileOutputStream out = new FileOutputStream(path))
		{
			// JPEG at quality 90 out of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return path;
		}
		catch (IOException e)
		{
			Logger.e("ImageResultHelper", "save " + path + ": " + e);
			return null;
		}
	}
}
