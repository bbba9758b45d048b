/*
 * Any tap on a gallery item opens the notice dialog, whatever its position; the image to send is
 * read later from currentPosition.
 */
package com.mivinex.kchuan.view;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	private MainActivity activity;

	ItemClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.showNoticeDialog();
	}
}
