/*
 * Application subclass that sets up shared state when the process starts. It records itself for
 * getInstance, gives RequestManager the server address from resources, restores the saved uuid
 * into RegisterUtil and binds KcService, whose connection callbacks only log.
 */
package com.mivinex.kchuan.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivinex.kchuan.R;
import com.mivinex.kchuan.control.RequestManager;
import com.mivinex.kchuan.provider.ConfigProvider;
import com.mivinex.kchuan.register.RegisterUtil;
import com.mivinex.kchuan.util.Logger;

public class ApplicationContext extends Application implements ServiceConnection
{
	private static final String TAG = "ApplicationContext";

	private static ApplicationContext instance;

	public static ApplicationContext getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set first, so getInstance returns this app before any other step runs.
		instance = this;
		// Must run before any RequestManager request, because every request URL starts with this
		// address.
		RequestManager.getInstance().setServerUrl(getString(R.string.server_url));
		// This is null when no uuid has been saved, which makes RegisterUtil.isRegistered false.
		RegisterUtil.uuid = ConfigProvider.getString(this, "uuid");
		// BIND_AUTO_CREATE creates the service if needed and keeps it while this binding lasts.
		bindService(new Intent(this, KcService.class), this, BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		Logger.i(TAG, "onServiceConnected " + name);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		Logger.i(TAG, "onServiceDisconnected " + name);
	}
}
