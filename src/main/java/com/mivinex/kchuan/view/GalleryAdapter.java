/*
 * Feeds the gallery strip with thumbnails of the given image paths. The bitmap for each position
 * is decoded once through the activity's ImageLoader. It is then kept in the activity's
 * bitmapCache under that position, so scrolling back reuses it.
 */
package com.mivinex.kchuan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

class GalleryAdapter extends BaseAdapter
{
	private MainActivity activity;
	private Context context;
	private String[] paths;

	GalleryAdapter(MainActivity activity, Context context, String[] paths)
	{
		this.activity = activity;
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount()
	{
		// paths must not be null; ImagePathUtil.getImagePaths gives null when there are no photos,
		// so that case has to be handled before this adapter is built.
		return paths.length;
	}

	@Override
	public Object getItem(int position)
	{
		return paths[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Bitmap bitmap = activity.bitmapCache.get(position);
		if (bitmap == null)
		{
			// The longer side is at most 200 px, matching the cell height set below.
			bitmap = activity.imageLoader.load(paths[position], 200);
			activity.bitmapCache.put(position, bitmap);
		}
		// Each call builds a new view rather than reusing convertView.
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(bitmap);
		// Every cell is a fixed 150 by 200 px, whatever the shape of the bitmap.
		imageView.setLayoutParams(new Gallery.LayoutParams(150, 200));
		return imageView;
	}
}
