/*
 * Reads device and app facts: the installed package's version code and name, the first
 * non-loopback IPv4 address, whether an active network is connected, and whether this launch is
 * the first since install or upgrade. Both version getters share one package lookup. The upgrade
 * check compares the live version code with the one saved in preferences and writes the new code
 * back.
 */
package com.quarolix.o2o.home.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** 设备信息 */
public class DeviceUtil {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for the app's own package name, and a failure is rethrown unchecked so
			// callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/** 本机IPv4地址 */
	public static String getIPAds() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					// Interfaces and their addresses are scanned in enumeration order, and the
					// first IPv4 address that is not loopback wins; IPv6 addresses are skipped.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			LogUtil.e(e.getMessage());
		}
		// Returned when no address matched or enumeration threw a SocketException.
		return "127.0.0.1";
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) ZLHApplication.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null result means there is no active network; a network can also be present but not
		// yet connected.
		return info != null && info.isConnected();
	}

	/** 首次安装或升级后第一次启动 */
	public static boolean isUpdateInstall(Context context) {
		int versionCode = getVersionCode(context);
		if (AppPreferenceSetting.getLastVersionCode() != versionCode) {
			// The check saves the current code, so only the first call after an install or upgrade
			// returns true and later calls return false.
			AppPreferenceSetting.setLastVersionCode(versionCode);
			return true;
		}
		return false;
	}
}
