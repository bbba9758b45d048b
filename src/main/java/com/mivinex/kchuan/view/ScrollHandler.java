/*
 * After a touch ends, decides whether the lazy scroll view is at its bottom, at its top or in
 * between, and tells its ScrollListener.
 */
package com.mivinex.kchuan.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
	private LazyScrollView view;

	ScrollHandler(LazyScrollView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (view.scrollListener == null)
		{
			return;
		}
		// Bottom is checked before top: content 2000 px high in an 800 px view reaches the bottom
		// at scrollY 1200, and content shorter than the view reports bottom even at 0.
		if (view.contentView.getMeasuredHeight() <= view.getScrollY() + view.getHeight())
		{
			view.scrollListener.onBottom();
		}
		else if (view.getScrollY() == 0)
		{
			view.scrollListener.onTop();
		}
		else
		{
			view.scrollListener.onScroll();
		}
	}
}
