/*
 * Vertical scroll view that sets a ScrollTouchListener as its touch listener and creates a
 * ScrollHandler, but only after findContentView finds a first child. Callers set a ScrollListener
 * and must call findContentView once the child is attached, or neither is installed.
 */
package com.mivinex.kchuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.mivinex.kchuan.util.Logger;

public class LazyScrollView extends ScrollView
{
	Handler scrollHandler;
	
	ScrollListener scrollListener;
	
	View contentView;
	
	/**
	 * Built with the view but registered only in initTouch.
	 */
	View.OnTouchListener touchListener = new ScrollTouchListener(this);

	public LazyScrollView(Context context)
	{
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public void setScrollListener(ScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}

	private void initTouch()
	{
        setOnTouchListener(touchListener);
        scrollHandler = new ScrollHandler(this);
	}

	/**
	 * Does nothing when the view has no child yet, so calling it before the content is added
	 * leaves touch handling off. Each later call with a child present creates a new ScrollHandler.
	 */
	public void findContentView()
	{
		Logger.v("LazyScrollView", "getView()");
		contentView = getChildAt(0);
		if (contentView != null)
		{
			initTouch();
		}
	}

    @Override 
    public int computeVerticalScrollOffset() { 
        return super.computeVerticalScrollOffset(); 
    }
    
    @Override 
    public int computeVerticalScrollRange() { 
        return super.computeVerticalScrollRange();
    }
    
	@Override 
	protected void onDraw(Canvas canvas) 
	{ 
		Logger.v("LazyScrollView", "onDraw()");
	    super.onDraw(canvas); 
	}

}
