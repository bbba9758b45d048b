/*
 * Screen shown without a network connection, with a single retry button whose clicks go to a
 * RetryClickListener created for this activity.
 */
package com.mivinex.kchuan.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.mivinex.kchuan.R;

public class NoNetwork extends Activity 
{

	static final String TAG = NoNetwork.class.getName();

	private ImageButton retryButton;

	private View.OnClickListener clickListener;

	private void initListener()
	{
		clickListener = new RetryClickListener(this);
	}

	private void initViews()
	{
		retryButton = findViewById(R.id.retry_button);
		retryButton.setOnClickListener(clickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Still comes before setContentView, which the no-title request requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.no_network);
		
		// The listener is built before initViews so the button is given a non-null click listener.
		initListener();
		initViews();
	}
}
