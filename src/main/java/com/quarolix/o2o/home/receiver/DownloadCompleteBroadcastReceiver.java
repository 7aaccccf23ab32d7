/*
 * Launches the package installer for a finished APK download, but only when the broadcast's
 * download id equals Constant.DOWNLOAD_REFERENCE. getInstance hands out one shared receiver, so
 * the object registered by the update flow is the same object that unregisters itself in onReceive
 * once its download arrives. Completions for other ids are ignored and leave it registered.
 */
package com.quarolix.o2o.home.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quarolix.o2o.home.util.Constant;

/**
 * 下载完成广播
 */
public class DownloadCompleteBroadcastReceiver extends BroadcastReceiver{

	/**
	 * Created lazily without synchronization; calls on one thread always get the same object.
	 */
	private static DownloadCompleteBroadcastReceiver instance;
	
	private DownloadCompleteBroadcastReceiver(){
		
	}
	
	public static DownloadCompleteBroadcastReceiver getInstance() {
		if (instance==null) {
			instance = new DownloadCompleteBroadcastReceiver();
		}
		return instance;
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to -1 when the broadcast carries no download id.
		long downloadApkId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (Constant.DOWNLOAD_REFERENCE==downloadApkId) {
			// The reference is cleared before unregistering, so a repeated broadcast for the same
			// id no longer matches.
			Constant.DOWNLOAD_REFERENCE=0;
			context.unregisterReceiver(this);
			DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = downloadManager.getUriForDownloadedFile(downloadApkId);
			// 安装
			Intent intentInstall = new Intent();
			intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The read grant lets the installer open the content URI that the download manager
			// returns.
			intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intentInstall.setAction(Intent.ACTION_VIEW);
			intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(intentInstall);
		}
	}

}
