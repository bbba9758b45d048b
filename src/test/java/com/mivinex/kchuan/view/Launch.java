/*
 * The launcher activity is found through the package manager and built with Robolectric's full
 * setup. Its decor view is drawn into an ARGB_8888 bitmap of the same size and written out as PNG.
 */
package com.mivinex.kchuan.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The host's part of a start: launches the manifest's launcher activity and saves its window as target/guide.png. */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent's component rather than a fixed name, so
		// whichever activity the manifest marks as launcher is the one drawn.
		View window = Robolectric.buildActivity((Class<Activity>)Class.forName(intent.getComponent().getClassName())).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/guide.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
