/*
 * Shows one image with its list of names, and shares the image through the system chooser when the
 * send button is tapped. It reads the "imagePath" and "list" extras set by NoticePositiveListener
 * and decodes the image at full size.
 */
package com.mivinex.kchuan.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivinex.kchuan.R;
import com.mivinex.kchuan.util.KcActivity;

import java.io.File;

public class SendDetial extends KcActivity implements View.OnClickListener
{
	private String imagePath;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_detial);
		// Kept in a field because onClick needs it to build the share Intent.
		imagePath = getIntent().getStringExtra("imagePath");
		((ImageView)findViewById(R.id.send_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
		((TextView)findViewById(R.id.send_name)).setText(TextUtils.join(", ", getIntent().getStringArrayListExtra("list")));
		findViewById(R.id.send_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// Shares the file itself as EXTRA_STREAM, and the chooser lets the user pick the receiving
		// app.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		startActivity(Intent.createChooser(intent, getString(R.string.send)));
	}
}
