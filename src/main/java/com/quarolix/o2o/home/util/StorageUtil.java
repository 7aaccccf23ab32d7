/*
 * Returns the external storage root and the app's private files directory, each with a trailing
 * slash so callers can append file names directly.
 */
package com.quarolix.o2o.home.util;

import android.os.Environment;

import com.quarolix.o2o.home.ZLHApplication;

/** 存储路径，均以"/"结尾 */
public class StorageUtil {

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}

	public static String getInternalStoragePath() {
		return ZLHApplication.app().getFilesDir().getPath() + "/";
	}
}
