/*
 * Holds an app version's code, name, MD5, update description and a boolean flag, each read and
 * written through a getter and setter pair.
 */
package com.quarolix.o2o.home.model;

import android.text.TextUtils;

public class AppVersion {

	/**
	 * Fields start with capitals while setters use lowercase parameters, so assignments like
	 * VersionCode = versionCode need no this prefix.
	 */
	private int VersionCode;
	private String VersionName;
	private String MD5;
	private String UpDescription;
	private boolean ForUp;
	
	public AppVersion() {
		super();
	}

	public int getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}

	public String getVersionName() {
		return VersionName;
	}

	public void setVersionName(String versionName) {
		VersionName = versionName;
	}

	public String getMD5() {
		return MD5;
	}

	public void setMD5(String mD5) {
		MD5 = mD5;
	}

	public String getUpDescription() {
		if(!TextUtils.isEmpty(UpDescription)) {
			UpDescription.replace("", "");
			UpDescription.replace("", "");
		}

		return UpDescription;
	}

	public void setUpDescription(String upDescription) {
		UpDescription = upDescription;
	}

	public boolean isForUp() {
		return ForUp;
	}

	public void setForUp(boolean forUp) {
		ForUp = forUp;
	}

}
