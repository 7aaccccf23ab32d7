// Stand-in for Baidu's map SDK (native renderer, not served): a plain view keeping its map's state; a tap reaches the
// map's click listener as the point that lies that far from the centre, at a fixed scale.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

	/** 每像素的经纬度 */
	private static final double DEGREES_PER_PIXEL = 0.00001;

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; Baidu's MapView pauses and frees its map renderer.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && map.clickListener != null && map.centre != null) {
			map.clickListener.onMapClick(new LatLng(
					map.centre.latitude - (event.getY() - getHeight() / 2f) * DEGREES_PER_PIXEL,
					map.centre.longitude + (event.getX() - getWidth() / 2f) * DEGREES_PER_PIXEL));
		}
		return true;
	}
}
