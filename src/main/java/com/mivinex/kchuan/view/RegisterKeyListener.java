/*
 * Consumes the back key in the register dialog so it cannot be dismissed that way; other keys go
 * on to the default handling.
 */
package com.mivinex.kchuan.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RegisterKeyListener implements DialogInterface.OnKeyListener
{
	RegisterKeyListener(MainActivity activity)
	{
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
