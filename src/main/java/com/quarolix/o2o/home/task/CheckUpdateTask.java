/*
 * Checks for an app update off the main thread, then decides on the main thread what to show.
 * doInBackground fills nowVersion from DeviceUtil and newVersion from goToCheckNewVersion.
 * onPostExecute dismisses the optional progress dialog and compares version codes. If the newer
 * APK already sits in the download directory with a matching MD5, it offers installation;
 * otherwise it shows an update prompt. The context must be an Activity, because it is cast for
 * isFinishing and getFragmentManager.
 */
package com.quarolix.o2o.home.task;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.r0adkll.postoffice.PostOffice;
import com.r0adkll.postoffice.model.Delivery;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.AppVersion;
import com.quarolix.o2o.home.receiver.DownloadCompleteBroadcastReceiver;
import com.quarolix.o2o.home.receiver.DownloadNotificationBroadcastReceiver;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.ui.view.MyProgressDialog;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.DeviceUtil;
import com.quarolix.o2o.home.util.MD5Util;
import com.quarolix.o2o.home.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;

/** 检测版本更新任务*/
public class CheckUpdateTask extends AsyncTask<String, Void, Void> {

	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask orders these two calls, so no
	 * locking is needed.
	 */
	private AppVersion newVersion;
	private AppVersion nowVersion;
	private Context context;
	private MyProgressDialog pBar;

	public CheckUpdateTask(Context context) {
		this.context = context;
	}

	/**
	 * With a dialog supplied, the dialog is dismissed afterwards and an up-to-date result is
	 * reported by toast.
	 */
	public CheckUpdateTask(Context context, final MyProgressDialog pBar) {
		this.context = context;
		this.pBar = pBar;
	}

	@Override
	protected Void doInBackground(String... params) {
		nowVersion = getNowVersion(context);
		newVersion = goToCheckNewVersion();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Skipped while the activity is finishing, so a closing window's dialog is not touched.
		if (pBar != null && !((Activity) context).isFinishing()) {
			pBar.dismiss();
		}
		// A version code of 0 counts as a failed lookup, the same as a null result.
		if (newVersion != null && newVersion.getVersionCode() != 0) {
			int newVerCode = newVersion.getVersionCode();
			int nowVerCode = nowVersion.getVersionCode();
			// Example: an installed code of 1 against the code 2 from goToCheckNewVersion takes
			// this branch; an installed code of 2 or more goes to the up-to-date path.
			if (newVerCode > nowVerCode) {
				boolean flag = checkLocalFile(newVersion); //检查手机存储文件
				if (!flag) {
					doNewVersionUpdate(nowVersion, newVersion);	//提示版本更新
				}
			} else {
				if (pBar != null) {
					ToastUtil.showToast("当前已是最新版本");
				}
			}
		} else {
			ToastUtil.showToast("版本获取失败");
		}
	}

	private AppVersion getNowVersion(Context context) { // 获取当前版本
		AppVersion localVersion = new AppVersion();
		localVersion.setVersionCode(DeviceUtil.getVersionCode(context));
		localVersion.setVersionName(DeviceUtil.getVersionName(context));
		return localVersion;
	}

	private AppVersion goToCheckNewVersion() {
		AppVersion newVersion = new AppVersion();
		// Returns fixed values, code 2 and name "v2.0", without any network request.
		newVersion.setVersionCode(2);
		newVersion.setVersionName("v2.0");
		return newVersion;
	}

	//手机存储没有该文件，进行版本更新
	private void doNewVersionUpdate(AppVersion nowVersion, AppVersion newVersion) {
		newVersion.getVersionName();
		Delivery.Builder dialogBuilder = PostOffice.newMail(context);	//弹出对话框
		if (newVersion.isForUp()) {
			dialogBuilder.setTitle("版本更新");
			dialogBuilder.setMessage("发现新版本,请更新");
		} else {
			dialogBuilder.setTitle("版本更新");
			dialogBuilder.setMessage("发现新版本,请更新");
		}
		dialogBuilder.build().show(((Activity) context).getFragmentManager());
	} 

	//检查手机存储文件
	private boolean checkLocalFile(AppVersion newVersion) {
		// With download dir "/d" and name "v2.0", the path is "/d/zlh_o2o_home_v2.0.apk", the same
		// file name goToDownloadApk saves under.
		File fileApk = new File(AppPreferenceSetting.getDownloadDIR() + "/"
				+ "zlh_o2o_home" + "_" + newVersion.getVersionName() + ".apk");		//apk存储路径
		boolean flag = fileApk.exists();
		if (flag) {		
			flag = getApkFileMD5(fileApk, newVersion.getMD5());//校验apk文件的md5
			if (!flag) {
				// A file whose MD5 does not match is deleted and false is returned, so
				// onPostExecute shows the update prompt instead.
				fileApk.delete();
			}
		}

		if (flag) {
			// true is still returned when the activity is finishing, so neither dialog appears in
			// that case.
			if (context != null
					&& !((Activity) context).isFinishing()) {
				Delivery.Builder dialogBuilder = PostOffice.newMail(context);
				if (newVersion.isForUp()) {
					dialogBuilder.setTitle("版本更新");
					dialogBuilder.setMessage("新版本已下载,请安装");
				} else {
					dialogBuilder.setTitle("版本更新");
					dialogBuilder.setMessage("新版本已下载,是否更新");
				}
				dialogBuilder.build().show(((Activity) context).getFragmentManager());
			}
		}

		return flag;
	}

	/**
	 * Returns false when the file cannot be opened, MD5Util yields an empty hash, or the hashes
	 * differ; hex case is ignored in the comparison.
	 */
	private boolean getApkFileMD5(File apkFile, String md5) {//校验apk文件的md5
		boolean matches = false;
		try {
			String filemd5 = MD5Util.getFileMD5(apkFile); //计算MD5，返回
			if (!TextUtils.isEmpty(filemd5)) {
				matches = filemd5.equalsIgnoreCase(md5); //比较md5
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return matches;
	}

	private void goToDownloadApk(String versionName) {
		// The receiver is registered before enqueue, so the completion broadcast cannot arrive
		// before anything listens for it.
		registerDownloadCompleteReceiver(); //apk下载完成 广播
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(Constant.APP_DOWNLOAD_URL); // 设置下载路径
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// Restricts the download to Wi-Fi.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
		request.setTitle("应用正在在更新"); // 设置下载中通知栏提示的标题
		request.setDestinationInExternalPublicDir("/zlh/o2o/download", "zlh_o2o_home_"
				+ versionName + ".apk"); // 设置下载文件保存的路径和文件名
		try {
			// Kept globally so DownloadCompleteBroadcastReceiver can recognize this download; if
			// enqueue throws, the previous value stays.
			Constant.DOWNLOAD_REFERENCE = downloadManager.enqueue(request); // 将下载请求加入下载队列

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// apk下载完成 广播
	private void registerDownloadCompleteReceiver() {
		IntentFilter intentFilter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		DownloadCompleteBroadcastReceiver receiver = DownloadCompleteBroadcastReceiver
				.getInstance();
		// Registered on the application context rather than the Activity, so the registration
		// outlives the screen that started the download.
		ZLHApplication.applicationContext().registerReceiver(receiver,
				intentFilter);
	}

	// 下载管理器通知栏点击事件广播
	private void registerDownloadNotificationReceiver() {
		IntentFilter intentFilter = new IntentFilter(
				DownloadManager.ACTION_NOTIFICATION_CLICKED);
		DownloadNotificationBroadcastReceiver receiver = DownloadNotificationBroadcastReceiver
				.getInstance();
		ZLHApplication.applicationContext().registerReceiver(receiver,
				intentFilter);
	}

}
