/*
 * Handles taps on MainActivity's buttons: going back, moving the gallery one item left or right,
 * and hiding the banner.
 */
package com.mivinex.kchuan.view;

import android.view.View;

import com.mivinex.kchuan.R;

class ClickListener implements View.OnClickListener
{
	private MainActivity activity;

	ClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Read before the switch, though only the arrow cases use it.
		int position = activity.gallery.getSelectedItemPosition();
		switch (v.getId())
		{
		case R.id.back_button:
			activity.onBackPressed();
			break;
		case R.id.arrowLeft:
			// Stops at the first item, just as the right arrow stops at the last one, index
			// getCount() - 1.
			if (position > 0)
			{
				activity.gallery.setSelection(position - 1);
			}
			break;
		case R.id.arrowRight:
			if (position < activity.gallery.getCount() - 1)
			{
				activity.gallery.setSelection(position + 1);
			}
			break;
		// Tapping the banner or its left image hides the whole banner.
		case R.id.banner_layout:
		case R.id.banner_image_left:
			activity.bannerLayout.setVisibility(View.GONE);
			break;
		}
	}
}
