/*
 * Service whose only role is to be bound; it hands out a plain Binder with no methods of its own.
 */
package com.mivinex.kchuan.application;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KcService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return new Binder();
	}
}
