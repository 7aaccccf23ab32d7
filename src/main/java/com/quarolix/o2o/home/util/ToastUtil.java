/*
 * Shows and cancels text toasts from any thread by posting to the main looper, and reuses one
 * Toast so a new message replaces the one on screen.
 */
package com.quarolix.o2o.home.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quarolix.o2o.home.ZLHApplication;

/** 全局共用一个Toast */
public class ToastUtil {

	private static Toast toast;
	/**
	 * Because all work is posted here, the toast field is only read and written on the main thread
	 * and needs no lock.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showToast(final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The first call creates the toast with the application context; later calls only
				// change its text.
				if (toast == null) {
					toast = Toast.makeText(ZLHApplication.app(), text, Toast.LENGTH_SHORT);
				} else {
					toast.setText(text);
				}
				toast.show();
			}
		});
	}

	public static void closeToast() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (toast != null) {
					toast.cancel();
				}
			}
		});
	}
}
