/*
 * Turns a touch on one of MainActivity's option views into a press highlight and, once the finger
 * lifts, the options dialog.
 */
package com.mivinex.kchuan.view;

import android.view.MotionEvent;
import android.view.View;

import com.mivinex.kchuan.R;

class TouchListener implements View.OnTouchListener
{
	private MainActivity activity;

	TouchListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (v.getId() == R.id.toolbar_layout)
		{
			// Touches on the toolbar are consumed and have no effect.
			return true;
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			// Any lift opens the dialog, even if the finger moved off the view first.
			activity.showOptionsDialog();
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			break;
		}
		// Returning true, including on ACTION_DOWN, is what keeps the later events of the gesture,
		// such as ACTION_UP, coming to this listener.
		return true;
	}
}
