/*
 * Opens the system download list for any broadcast it is registered for. getInstance hands out one
 * shared instance, so registration and unregistration can use the same object.
 */
package com.quarolix.o2o.home.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载管理器通知栏点击广播
 */
public class DownloadNotificationBroadcastReceiver extends BroadcastReceiver{

	private static DownloadNotificationBroadcastReceiver instance;

	private DownloadNotificationBroadcastReceiver(){

	}

	public static DownloadNotificationBroadcastReceiver getInstance() {
		if (instance==null) {
			instance = new DownloadNotificationBroadcastReceiver();
		}
		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent viewDownloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
		// Needed because the context given to a receiver is not an Activity, and starting an
		// activity from such a context requires a new task.
		viewDownloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(viewDownloads);
	}

}
