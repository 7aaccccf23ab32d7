/*
 * Adapts the Baidu location SDK to the Location contract and reports a fix to a
 * ZLHLocationListener. The constructor builds an SDK callback and a LocationClient set for a
 * single high-accuracy fix with address data, and startLocation then starts that client. Every
 * callback path, success or failure, calls stopLocation after notifying the listener.
 */
package com.quarolix.o2o.home.model;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quarolix.o2o.home.ZLHApplication;
import com.quarolix.o2o.home.listener.ZLHLocationListener;

public class LocationBaidu implements Location {

	/** 定位Client */
	private LocationClient mLocationClient = null;
	/**
	 * SDK callback built in the constructor and registered on mLocationClient; it forwards each
	 * result to myListener.
	 */
	private BDLocationListener bdListener = null;
	/**
	 * Must be non-null, because every result path calls onSuccess or onFailed on it without a
	 * check.
	 */
	private ZLHLocationListener myListener = null;
	

	public LocationBaidu(ZLHLocationListener listener) {
		super();
		this.myListener = listener;
		
		if(null == bdListener) {
			bdListener = new BDLocationListener() {
				
				@Override
				public void onReceiveLocation(BDLocation location) {

					// A null fix is reported as a failure with an empty description, and the
					// client is stopped.
					if (null == location) {
						
						myListener.onFailed("");
						LocationBaidu.this.stopLocation();
						
					} else {
						
						// Only network, GPS and offline fixes count as success; any other code,
						// such as a cached result (65) or a server error (167), goes to onFailed.
						if(location.getLocType() == BDLocation.TypeNetWorkLocation
								|| location.getLocType() == BDLocation.TypeGpsLocation
								|| location.getLocType() == BDLocation.TypeOffLineLocation) {
							
							// Maps SDK codes to this app's codes: network to 100, GPS to 101,
							// offline to 102; the 0 start value is never passed on, because the if
							// above admits only these three.
							int locType = 0;
							
							switch (location.getLocType()) {
							
							case BDLocation.TypeNetWorkLocation :
								locType = Location.LOCATION_TYPE_NETWORK;
								break;
								
							case BDLocation.TypeGpsLocation :
								locType = Location.LOCATION_TYPE_GPS;
								break;
								
							case BDLocation.TypeOffLineLocation :
								locType = Location.LOCATION_TYPE_OTHER;
								break;
							
							}
							
							myListener.onSuccess(locType, location.getLatitude(), location.getLongitude(), location.getRadius(),
									location.getCountry(), location.getProvince(), location.getCity(), location.getDistrict(), location.getStreet(), location.getStreetNumber());
							// Stopping after the first answer makes each start a one-shot request,
							// so another fix needs a new startLocation.
							LocationBaidu.this.stopLocation();
							
						} else {
							
							myListener.onFailed(LocationBaidu.this.getLocationResultDesc(location.getLocType()));
							LocationBaidu.this.stopLocation();
							
						}
						
					}

				}

			};
		}
		
		if(null == mLocationClient) {
			// Created with the application-wide context; the listener is registered and the
			// options are applied before startLocation can start the client.
			mLocationClient = new LocationClient(ZLHApplication.applicationContext());
			mLocationClient.registerLocationListener(bdListener);
			
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
			option.setCoorType("");// 设置返回的定位结果坐标系
			int span = 0;
			option.setScanSpan(span);// 定位请求间隔为0，即仅定位一次
			option.setIsNeedAddress(true);// 需要地址信息
			option.setOpenGps(true);// 使用gps
			
			option.setLocationNotify(false);// 不在gps有效时按固定频率输出GPS结果
			option.setIsNeedLocationDescribe(false);// 不需要位置语义化结果
			option.setIsNeedLocationPoiList(false);// 不需要POI结果
			option.setIgnoreKillProcess(true);// 设置stop时是否杀死定位进程
			option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
			option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
			
			mLocationClient.setLocOption(option);
		}
		
	}
	
	/**
	 * 返回定位结果码的描述
	 */
	private String getLocationResultDesc(int errorCode) {
		// Every branch, including default, yields an empty string, so onFailed receives an empty
		// description for any code.
		String desc = "";
		switch (errorCode) {
		case BDLocation.TypeCacheLocation:// 65：定位缓存的结果
			desc = "";
			break;
		case BDLocation.TypeGpsLocation:// 61：GPS定位结果
			desc = "";
			break;
		case BDLocation.TypeNetWorkLocation:// 161：网络定位结果
			desc = "";
			break;
		case BDLocation.TypeOffLineLocation:// 66：离线定位结果
			desc = "";
			break;
		case BDLocation.TypeServerError:// 167：服务端定位失败
			desc = "";
			break;
		case BDLocation.TypeNetWorkException:// 63：网络异常导致定位失败
			desc = "";
			break;
		case BDLocation.TypeCriteriaException:// 62：无法获取有效定位依据
			desc = "";
			break;
		case BDLocation.TypeOffLineLocationNetworkFail:// 68：网络连接失败时，查找本地离线定位的结果
			desc = "";
			break;
		case BDLocation.TypeOffLineLocationFail:// 67：离线定位失败
			desc = "";
			break;
		case BDLocation.TypeNone:// 0：无效定位结果
			desc = "";
			break;
		default:
			desc = "";
			break;
		}
		return desc;
	}

	@Override
	public void startLocation() {
		
		// Starts only an existing idle client, so repeated calls while a request runs do nothing.
		if(mLocationClient != null && !mLocationClient.isStarted()) {
			mLocationClient.start();
		}
		
	}

	@Override
	public void stopLocation() {
		
		// Stops only a running client, so a second stop after a callback has already stopped it
		// does nothing.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		
	}

}
