/*
 * Asks ScrollHandler to check the scroll position whenever a finger lifts from the view.
 */
package com.mivinex.kchuan.view;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener
{
	private LazyScrollView view;

	ScrollTouchListener(LazyScrollView view)
	{
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// ScrollHandler does not read the message code, so any code triggers the check.
			view.scrollHandler.sendEmptyMessage(1);
		}
		// Returning false lets the view handle the touch itself, so scrolling still works.
		return false;
	}
}
