// Stand-in for Baidu's location SDK (native code, not served): the options LocationClient honours are GPS and address.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	boolean needAddress;

	public void setLocationMode(LocationMode mode) {
	}

	/**
	 * Ignored here, though the SDK converts fixes to this type.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int span) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
