package com.mivinex.kchuan.view;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.mivinex.kchuan.R;
import com.mivinex.kchuan.control.UpdateInfo;
import com.mivinex.kchuan.provider.ConfigProvider;
import com.mivinex.kchuan.register.RegisterUtil;

/**
 * Runs UI work for MainActivity on the thread that created it, driven by messages from callbacks
 * and worker threads. Its cases form the start-up chain. An update result or a finished
 * registration leads to MSG_UPDATE_DONE, which logs in when a uuid exists and otherwise asks the
 * user to register. MSG_LOGIN_DONE then ends the loading view, and code 0 shows the failure text.
 */
class UiHandler extends Handler
{
	private MainActivity activity;

	UiHandler(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case MainActivity.MSG_REFRESH:
			activity.statusText.setText("");
			break;
		case MainActivity.MSG_SHOW_IMAGE:
			// msg.obj is the file path from ImageCallback; decodeFile gives null for a missing
			// file, which clears the image.
			activity.bannerImageRight.setImageBitmap(BitmapFactory.decodeFile((String)msg.obj));
			activity.bannerLayout.setVisibility(View.VISIBLE);
			break;
		case 0:
			activity.statusText.setText(activity.getString(R.string.fail_get_keychuan));
			break;
		case 11:
			activity.updateInfo = (UpdateInfo)msg.obj;
			// Stored with putBoolean, after which the usual login path continues.
			ConfigProvider.put(activity.getApplicationContext(), "hasNewVersion", true);
			sendEmptyMessage(MainActivity.MSG_UPDATE_DONE);
			break;
		case 18:
			activity.updateInfo = (UpdateInfo)msg.obj;
			// Unlike code 11, no MSG_UPDATE_DONE follows, so login does not start.
			Toast.makeText(activity, R.string.update_required, Toast.LENGTH_LONG).show();
			break;
		case MainActivity.MSG_REGISTER_DONE:
			activity.hideProgress();
			if (!RegisterUtil.isRegistered())
			{
				// Routes the failure through case 0 so the same text is shown.
				sendEmptyMessage(0);
				break;
			}
			// Registered: logs in as MSG_UPDATE_DONE does.
		case MainActivity.MSG_UPDATE_DONE:
			if (RegisterUtil.isRegistered())
			{
				activity.showLoading();
				// time is the current millisecond count and random an int from 0 to 999999, so
				// Math.random() returning 0.4321 gives 432100.
				activity.tryLogin(String.valueOf(System.currentTimeMillis()), String.valueOf((int)(Math.random() * 1000000)));
			}
			else
			{
				activity.showRegisterDialog();
			}
			break;
		case MainActivity.MSG_LOGIN_DONE:
			activity.hideLoading();
			break;
		}
	}
}
