/*
 * Shared base Activity for the app's screens; it adds no behaviour of its own.
 */
package com.mivinex.kchuan.util;

import android.app.Activity;

public class KcActivity extends Activity
{
}
