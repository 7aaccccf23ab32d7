// Stand-in for Baidu's map SDK (native renderer, not served): how the map shows the user's location.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		COMPASS
	}

	final LocationMode mode;
	final boolean directionEnabled;
	final BitmapDescriptor marker;

	public MyLocationConfiguration(LocationMode mode, boolean directionEnabled, BitmapDescriptor marker) {
		this.mode = mode;
		this.directionEnabled = directionEnabled;
		this.marker = marker;
	}
}
