/*
 * Stores app settings in one private SharedPreferences file: the logged-in user as Gson JSON,
 * credentials, directory paths, location names, a load-apps flag and the last version code. Each
 * public accessor goes through a typed helper that opens the file from ZLHApplication.app() on
 * every call. Writes use commit, so a setter has persisted its value before it returns. Unset
 * values read as null for strings, 0 for ints and false for booleans, and clear() wipes every key
 * at once.
 */
package com.quarolix.o2o.home.settingstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.model.User;

/** APP的配置信息 */
public class AppPreferenceSetting {

	/**
	 * Every helper uses this file name; renaming it leaves values saved under the old name unread.
	 */
	private static final String APP_SETTINGS = "zlh_settings";

	private static final String LOGIN_USER = "login_user";
	private static final String USERNAME = "user_name";
	private static final String PASSWORD = "password";
	private static final String TEMP_PASSWORD = "temp_password";
	/**
	 * These public keys are visible to other classes, while the private keys are reached only
	 * through this class's accessors.
	 */
	public static final String SAVED_TX_DIR = "saveTxDIR";
	public static final String SAVED_DOWNLOAD_DIR = "saveDownloadDIR";
	public static final String SAVED_IMAGE_DIR = "saveImageDIR";
	public static final String SAVED_IMAGE_TEMP_DIR = "saveImageTempDIR";
	public static final String IS_LOAD_APPS = "is_load_apps";
	public static final String LAST_VERSION_CODE = "last_version_code";
    public static final String PROVINCE_NAME = "province_name";
    public static final String CITY_NAME = "city_name";
    public static final String COUNTRY_NAME = "country_name";
	

	/** 设置当前登录的用户 */
	public static void setLoginUser(User user) {
		// Storing null removes the LOGIN_USER key in SharedPreferences, after which getLoginUser
		// returns null.
		if (user != null) {
			setStringValue(LOGIN_USER, new Gson().toJson(user));		//存入已登录的用户的信息
		} else {
			setStringValue(LOGIN_USER, null);
		}
	}

	/** 获取当前登录的用户信息 */
	public static User getLoginUser() {
		String user = getStringValue(LOGIN_USER);
		// An absent key and an empty string both give null and are never handed to Gson.
		if (!TextUtils.isEmpty(user)) {
			return new Gson().fromJson(user, User.class);
		} else {
			return null;
		}
	}
	/** 设置用户名 */
	public static void setUserName(String userName) {
		setStringValue(USERNAME, userName);
	}

	/** 用户名 */
	public static String getUserName() {
		return getStringValue(USERNAME);
	}

	/** 设置密码 */
	public static void setPassword(String password) {
		setStringValue(PASSWORD, password);
	}

	/** 密码 */
	public static String getPassword() {
		return getStringValue(PASSWORD);
	}
	
	/** 设置临时密码 */
	public static void setTempPassword(String password) {
		setStringValue(TEMP_PASSWORD, password);
	}

	/** 临时密码 */
	public static String getTempPassword() {
		return getStringValue(TEMP_PASSWORD);
	}

	/** 设置Tx保存地址 */
	public static void setTxDIR(String txDIR) {
		setStringValue(SAVED_TX_DIR, txDIR);
	}

	public static String getTxDIR() {
		return getStringValue(SAVED_TX_DIR);
	}

	/** 获取图片保存地址 */
	public static String getImageDIR() {
		return getStringValue(SAVED_IMAGE_DIR);
	}

	/** 设置图片保存地址 */
	public static void setImageDIR(String dir) {
		setStringValue(SAVED_IMAGE_DIR, dir);
	}

	/** 获取临时图片保存地址 */
	public static String getImageTempDIR() {
		return getStringValue(SAVED_IMAGE_TEMP_DIR);
	}

	/** 设置apk下载保存地址 */
	public static void setDownloadDIR(String dir) {
		setStringValue(SAVED_DOWNLOAD_DIR, dir);
	}

	/** 获取apk下载保存地址 */
	public static String getDownloadDIR() {
		return getStringValue(SAVED_DOWNLOAD_DIR);
	}

	/** 设置临时图片保存地址 */
	public static void setImageTempDIR(String dir) {
		setStringValue(SAVED_IMAGE_TEMP_DIR, dir);
	}

	/** 是否加载本地的应用 */
	public static boolean isLoadApps() {
		// Any stored value other than 1 reads as false, including the default 0 for a key that was
		// never set.
		return getIntValue(IS_LOAD_APPS) == 1;
	}

	/** 设置本地加载应用标志位 */
	public static void setLoadApps(boolean isload) {
		// The flag is stored as int 1 or 0 rather than as a boolean, to match the comparison with
		// 1 in isLoadApps.
		if (isload) {
			setIntValue(IS_LOAD_APPS, 1);
		} else {
			setIntValue(IS_LOAD_APPS, 0);
		}
	}

	/** 获取上次版本号 */
	public static int getLastVersionCode() {
		// Returns 0 when no version code has been saved yet.
		return getIntValue(LAST_VERSION_CODE);
	}

	/** 设置上次版本号 */
	public static void setLastVersionCode(int lastVercode) {
		setIntValue(LAST_VERSION_CODE, lastVercode);
	}

    public static String getProvinceName() {
        return getStringValue(PROVINCE_NAME);
    }

    public static void setProvinceName(String provinceName) {
        setStringValue(PROVINCE_NAME, provinceName);
    }

    public static String getCityName() {
        return getStringValue(CITY_NAME);
    }

    public static void setCityName(String cityName) {
        setStringValue(CITY_NAME, cityName);
    }

    public static String getCountryName() {
        return getStringValue(COUNTRY_NAME);
    }

    public static void setCountryName(String countryName) {
        setStringValue(COUNTRY_NAME, countryName);
    }

    /** 清除所有缓存 */
	public static void clear() {
		// Removes every key in the settings file, including the login user, credentials and
		// directory paths.
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		// commit writes synchronously on the calling thread; its boolean success result is not
		// checked.
		editor.commit();
	}

	/**
	 * Fetching the preferences on each call is cheap, because Android caches SharedPreferences
	 * instances by name after the first load.
	 */
	private static void setStringValue(String name, String value) {
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(name, value);
		editor.commit();
	}
	
	

	private static String getStringValue(String name) {
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		// With a null default, callers must handle unset keys; for example, getDownloadDIR returns
		// null before any setDownloadDIR.
		return settings.getString(name, null);
	}

	
	/**
	 * Unlike the string and int helpers, this method is public, so other classes can keep flags
	 * under any key in the same file.
	 */
	public static void setBooleanValue(String name, boolean value) {
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	public static boolean getBooleanValue(String name) {
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		return settings.getBoolean(name, false);
	}
	
	
	private static void setIntValue(String name, int value) {
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	private static int getIntValue(String name) {
		SharedPreferences settings = ZLHApplication.app()
				.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		return settings.getInt(name, 0);
	}
	
	


}
