/*
 * Receives Baidu location callbacks, but onReceiveLocation has an empty body and ignores every
 * result.
 */
package com.quarolix.o2o.home.listener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位监听器
 *
 */
public class POIListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
	}

}
