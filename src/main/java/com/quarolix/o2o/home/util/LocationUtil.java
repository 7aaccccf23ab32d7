/*
 * Caches one Location object for the most recent listener: the same listener gets the cached
 * object back, and a different one replaces it.
 */
package com.quarolix.o2o.home.util;

import com.quarolix.o2o.home.listener.ZLHLocationListener;
import com.quarolix.o2o.home.model.Location;
import com.quarolix.o2o.home.model.LocationBaidu;

/** 定位，同一监听器得到同一个定位对象 */
public class LocationUtil {

	private static Location location;
	private static ZLHLocationListener locationListener;

	public static Location getInstance(ZLHLocationListener listener) {
		// The listener is compared by reference, so two distinct but equal listener objects still
		// create a new location.
		if (location == null || locationListener != listener) {
			location = new LocationBaidu(listener);
			locationListener = listener;
		}
		return location;
	}
}
