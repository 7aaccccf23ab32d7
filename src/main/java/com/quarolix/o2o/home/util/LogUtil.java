/*
 * Wraps Android logging behind the single isDebug switch; the one-argument forms use the shared
 * tag.
 */
package com.quarolix.o2o.home.util;

import android.util.Log;

/** 日志，仅在调试时输出 */
public class LogUtil {

	private static final String TAG = "ZLH";

	/**
	 * Starts false, so nothing is logged until some code sets it to true.
	 */
	public static boolean isDebug = false;

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			// String.valueOf turns a null message into the text "null" before it is logged.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (isDebug) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
