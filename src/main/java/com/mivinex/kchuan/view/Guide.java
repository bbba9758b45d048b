/*
 * Shows a three-page introduction that changes page on horizontal flings and opens MainActivity
 * after the last page. Touches on the activity go to a GestureDetector, which calls back onFling
 * and onSingleTapUp here. currentPage is the only state, kept between 1 and 3, and every fling
 * redraws guideImage from it.
 */
package com.mivinex.kchuan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import com.mivinex.kchuan.R;
import com.mivinex.kchuan.util.Logger;

public class Guide extends Activity implements GestureDetector.OnGestureListener {
	private static final String TAG = "Guide";
	private GestureDetector gestureDetector;
	
	// 左右滑动的页数
	private int currentPage = 1;
	
	private ImageView guideImage;

	private void initViews()
	{
		guideImage = findViewById(R.id.guide_image);
		guideImage.setImageResource(R.drawable.guide1);
		// The detector takes this activity as its listener, so events fed to it by onTouchEvent
		// come back to onFling and onSingleTapUp.
		gestureDetector = new GestureDetector(this);
	}

	private void openMain()
	{
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		// finish ends the guide, so it does not stay beneath MainActivity.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		Logger.i(TAG,"onCreate()");
		
		// The no-title request must come before setContentView to take effect.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initViews();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) 
	{
		Logger.i(TAG,"onFling()");
		// A fling counts as leftward only if the finger moved more than 80 pixels left and the
		// horizontal speed exceeds 20. For example, down at x=300 and up at x=150 on page 2 moves
		// to page 3. On page 3 a leftward fling opens the main screen instead.
		if(e1.getX()-e2.getX()>80 && Math.abs(velocityX)>20)
		{
			if(currentPage<3)
			{
				currentPage++;
			}else if(currentPage==3)
			{
				openMain();
			}
		}else if(e2.getX()-e1.getX()>80 && Math.abs(velocityX)>20)
		{
			// A rightward fling with the same thresholds goes back one page and stops at page 1.
			if(currentPage>1)
			{
				currentPage--;
			}
		}
		// The image is set even when the page did not change, such as after a short fling.
		switch (currentPage) {
		case 1:
			guideImage.setImageResource(R.drawable.guide1);
			break;
		case 2:
			guideImage.setImageResource(R.drawable.guide2);
			break;
		case 3:
			guideImage.setImageResource(R.drawable.guide3);
			break;
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) 
	{
		Logger.i(TAG,"onSingleTapUp()");
		// A tap leaves the guide only on the last page; taps on pages 1 and 2 do nothing.
		if(currentPage==3)
		{
			openMain();
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) 
	{
	}
}
