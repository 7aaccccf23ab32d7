// Stand-in for Baidu's map SDK (native renderer, not served): makes changes of the map's centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

	public static MapStatusUpdate newLatLng(LatLng point) {
		return new MapStatusUpdate(point);
	}
}
