/*
 * Callbacks for where LazyScrollView stops: at the bottom, at the top, or elsewhere.
 */
package com.mivinex.kchuan.view;

public interface ScrollListener
{
	void onBottom();

	void onTop();

	void onScroll();
}
